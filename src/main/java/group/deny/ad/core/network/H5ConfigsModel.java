package group.deny.ad.core.network;

import com.squareup.moshi.Json;

import java.util.Collections;
import java.util.List;

/** The H5 page configs as the server sends them; an absent key keeps the default here. */
public final class H5ConfigsModel {
    @Json(name = "md5")
    public String md5 = "";
    @Json(name = "interval")
    public int interval;
    @Json(name = "cycle")
    public int cycle;
    @Json(name = "disabled")
    public boolean disabled;
    @Json(name = "configs")
    public List<H5ConfigItemModel> configs = Collections.emptyList();
}
