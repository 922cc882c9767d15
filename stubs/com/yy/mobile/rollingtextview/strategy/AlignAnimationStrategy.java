// Stand-in for RollingText (not served by the registry): rolls the texts aligned left, right or centred
package com.yy.mobile.rollingtextview.strategy;

public class AlignAnimationStrategy implements CharOrderStrategy {

    public enum TextAlignment {
        Left, Right, Center
    }

    private final TextAlignment alignment;

    public AlignAnimationStrategy(TextAlignment alignment) {
        this.alignment = alignment;
    }

    public TextAlignment getAlignment() {
        return alignment;
    }
}
