// Stand-in for MagicIndicator's indicator interface (net.lucode.hackware.magicindicator), which no
// registry here serves: the mark under the selected title, told of the pager's page changes.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position);
}
