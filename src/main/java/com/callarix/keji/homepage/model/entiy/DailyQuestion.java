package com.callarix.keji.homepage.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * The daily question.
 */
public class DailyQuestion implements Serializable {

}
