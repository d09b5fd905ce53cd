package app.vellerio;

import app.adsdata.AdConfig;

/**
 * Reads and stores ad configs keyed by user id.
 */
public abstract class AdConfigDao {

    public abstract AdConfig getAdConfig(int userId);

    public abstract void insertAdConfig(AdConfig adConfig);

}
