package androidx.work.impl.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import group.deny.ad.core.database.AdsConfigEntity;
import nb.UserInfo;
import zb.SearchHistory;

/**
 * Room insertion adapter of the app's databases; the selector picks the table: 8 is ads_config
 * (AdsConfigEntity rows, a row with the same page and user is replaced), 21 is user
 * (UserInfo rows, a row with the same uid is replaced), 22 is search_keyword_history
 * (SearchHistory rows). A selector whose table is not held here is refused
 * when the adapter is made.
 */
public final class b_2 extends EntityInsertionAdapter<Object> {
    private final int selector;

    public b_2(RoomDatabase database, int selector) {
        super(database);
        if (selector != 8 && selector != 21 && selector != 22) {
            throw new IllegalArgumentException("No insert statement for selector " + selector);
        }
        this.selector = selector;
    }

    @Override
    public String createQuery() {
        if (selector == 8) {
            return "INSERT OR REPLACE INTO `ads_config` (`id`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`interval`,`lastShowTime`,`totalNum`,`versionId`,`pageId`,`advertisType`,`nextAdIntervalTime`,`loopUnit`,`loopNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        if (selector == 21) {
            return "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`followAuthorNumber`,`user_identity`,`user_short_story`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
        // An id of 0 becomes NULL, so SQLite assigns the next rowid.
        return "INSERT OR REPLACE INTO `search_keyword_history` (`id`,`keyword`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        if (selector == 8) {
            AdsConfigEntity config = (AdsConfigEntity) entity;
            statement.bindString(1, config.getId());
            statement.bindLong(2, config.getUserId());
            statement.bindString(3, config.getPlatform());
            statement.bindString(4, config.getPage());
            statement.bindString(5, config.getPageTitle());
            statement.bindString(6, config.getDesc());
            statement.bindLong(7, config.getReward());
            statement.bindLong(8, config.getShowNum());
            statement.bindLong(9, config.getInterval());
            statement.bindLong(10, config.getLastShowTime());
            statement.bindLong(11, config.getTotalNum());
            statement.bindLong(12, config.getVersionId());
            statement.bindLong(13, config.getPageId());
            statement.bindLong(14, config.getAdvertisType());
            statement.bindLong(15, config.getNextAdIntervalTime());
            statement.bindString(16, config.getLoopUnit());
            statement.bindLong(17, config.getLoopNum());
            return;
        }
        if (selector == 21) {
            bindUser(statement, (UserInfo) entity);
            return;
        }
        SearchHistory history = (SearchHistory) entity;
        statement.bindLong(1, history.getId());
        statement.bindString(2, history.getKeyword());
    }

    /** Binds the 21 columns of a user row, in the table's column order, from index 1. */
    static void bindUser(SupportSQLiteStatement statement, UserInfo user) {
        statement.bindLong(1, user.getUid());
        statement.bindString(2, user.getNick());
        statement.bindString(3, user.getAvatar());
        statement.bindString(4, user.getMobile());
        statement.bindString(5, user.getEmail());
        statement.bindLong(6, user.getEmailVerify());
        statement.bindLong(7, user.getRegTime());
        statement.bindLong(8, user.getVipLevel());
        statement.bindLong(9, user.getVipTime());
        statement.bindLong(10, user.getVipExpiredTime());
        statement.bindLong(11, user.getCoin());
        statement.bindLong(12, user.getPremium());
        statement.bindLong(13, user.getDedicatedPremium());
        statement.bindLong(14, user.getCheckedIn() ? 1 : 0);
        statement.bindLong(15, user.getVipState() ? 1 : 0);
        statement.bindLong(16, user.getLoginType());
        if (user.getToken() == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, user.getToken());
        }
        if (user.getLastLoginTime() == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, user.getLastLoginTime());
        }
        statement.bindLong(19, user.getFollowAuthorNumber());
        statement.bindLong(20, user.getUserIdentity());
        statement.bindLong(21, user.getUserShortStory() ? 1 : 0);
    }
}
