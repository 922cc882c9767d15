package com.callarix.keji.base;

import java.io.Serializable;

/**
 * Body of a request, sent as JSON; request models add their fields. An empty one sends {}.
 */
public class BaseParamModel implements Serializable {
}
