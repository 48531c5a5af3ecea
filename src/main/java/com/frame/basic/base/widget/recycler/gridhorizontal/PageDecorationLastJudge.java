package com.frame.basic.base.widget.recycler.gridhorizontal;

/**
 * ================================================
 * 用于判断是否为每页的最后一行数据
 * ================================================
 */

public interface PageDecorationLastJudge {

    /**
     * @param position Item position
     * @return 是否为每页的最后一个 Item
     */
    boolean isPageLast(int position);

    /**
     * @param position Item position
     * @return 是否为每页的最后一行
     */
    boolean isLastRow(int position);

    /**
     * @param position Item position
     * @return 是否为每页的最后一列
     */
    boolean isLastColumn(int position);

}
