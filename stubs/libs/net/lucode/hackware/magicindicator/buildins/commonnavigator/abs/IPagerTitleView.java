// Replacement for MagicIndicator (net.lucode.hackware.magicindicator): a title view of a CommonNavigator (a View).
// enter/leave percents say how much of the selection has moved onto / off this title while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
