// Stand-in for RollingText (not served by the registry): how characters roll from old to new text
package com.yy.mobile.rollingtextview.strategy;

public interface CharOrderStrategy {
}
