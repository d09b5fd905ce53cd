// Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator), which no
// registry here serves: the page callbacks a MagicIndicator hands on to its navigator.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
