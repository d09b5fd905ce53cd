package group.deny.ad.core.network;

import com.squareup.moshi.Json;

import java.util.Collections;
import java.util.List;

/** One H5 page config as the server sends it; an absent key keeps the default here. */
public final class H5ConfigItemModel {
    @Json(name = "id")
    public int id;
    @Json(name = "link")
    public String link = "";
    @Json(name = "show_num")
    public int showNum;
    @Json(name = "show_time")
    public int showTime;
    @Json(name = "show_time_max")
    public int showTimeMax;
    @Json(name = "click_pro")
    public int clickPro;
    @Json(name = "resume_pro")
    public int resumePro;
    @Json(name = "rules")
    public List<String> rules = Collections.emptyList();
}
