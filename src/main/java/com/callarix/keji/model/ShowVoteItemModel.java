package com.callarix.keji.model;

import java.io.Serializable;

/**
 * State of one vote option. It is Serializable, so changing serialVersionUID stops earlier
 * serialized instances from reading back.
 */
public class ShowVoteItemModel implements Serializable {
    private static final long serialVersionUID = 13527323242342L;

    public boolean isVoted = false;//标志该条是否已投过票

    public boolean isSelected = false;//标志该条是否被选中

    public boolean isCanClick = false;//标志该条是否可被选中（多选时已经选中到最大时为false）

    public boolean isEffect = true;//是否有效

    public String msg;//文字内容

    public float occupancy;//比例

    public int voteCount;//投票数

    public int rank;//排名

    public int index;//数组中的索引

    public int voteType = 1;//voteType=1是投中文字块，voteType=2是投中间文字块

    public String voteId = null;//投中间文字块时 记录投票的id （因为中间的投票id是字符串）
}
