// Replacement for MagicIndicator (net.lucode.hackware.magicindicator): the indicator drawn behind a CommonNavigator's titles (a View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of every title (and of its content inside the padding), in the indicator's coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
