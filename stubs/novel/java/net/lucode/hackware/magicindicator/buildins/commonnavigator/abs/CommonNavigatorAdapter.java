// Stand-in for MagicIndicator's navigator adapter (net.lucode.hackware.magicindicator), which no
// registry here serves: the titles (and the optional indicator) a CommonNavigator shows.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** May be null: then no indicator is drawn. */
    public abstract IPagerIndicator getIndicator(Context context);
}
