// Left out of the build (listed in build/pending.txt): blocks of the first commit's UserQuery.java
// that the project does not reach (library internals merged into it, or another version),
// or lines it replaced when UserQuery was mended, kept here verbatim.

// UserQuery.java, first commit lines 41-61
                    int uidIndex = v_2.t(queryResult, "uid");
                    /**
                     * Each of these lines makes one call to v_2.t with queryResult and a literal
                     * name, and keeps the int it returns in a local named after that name; nothing
                     * here checks the returned value.
                     */
                    int nickIndex = v_2.t(queryResult, "nick");
                    int avatarIndex = v_2.t(queryResult, "avatar");
                    int mobileIndex = v_2.t(queryResult, "mobile");
                    int emailIndex = v_2.t(queryResult, "email");
                    /**
                     * The literal names mix snake_case (email_verify, dedicated_premium,
                     * user_identity, user_short_story) with camelCase (regTime, vipLevel and the
                     * rest), so no single rule turns a variable name into its string; each string
                     * has to be copied exactly as written.
                     */
                    int emailVerifyIndex = v_2.t(queryResult, "email_verify");
                    int regTimeIndex = v_2.t(queryResult, "regTime");
                    int vipLevelIndex = v_2.t(queryResult, "vipLevel");
                    int vipTimeIndex = v_2.t(queryResult, "vipTime");
                    int vipExpiredTimeIndex = v_2.t(queryResult, "vipExpiredTime");
                    int coinIndex = v_2.t(queryResult, "coin");
                    int premiumIndex = v_2.t(queryResult, "premium");
                    int dedicatedPremiumIndex = v_2.t(queryResult, "dedicated_premium");
                    int checkedInIndex = v_2.t(queryResult, "checkedIn");
                    int vipStateIndex = v_2.t(queryResult, "vipState");
                    int lastLoginTypeIndex = v_2.t(queryResult, "lastLoginType");
                    int tokenIndex = v_2.t(queryResult, "token");
                    int lastLoginTimeIndex = v_2.t(queryResult, "lastLoginTime");
                    int followAuthorNumberIndex = v_2.t(queryResult, "followAuthorNumber");
                    int userIdentityIndex = v_2.t(queryResult, "user_identity");
                    /**
                     * The block ends with user_short_story, which makes twenty-one names in all,
                     * counting uid.
                     */
                    int userShortStoryIndex = v_2.t(queryResult, "user_short_story");

// UserQuery.java, first commit lines 92-112
                    int uidIndex = v_2.t(queryResult2, "uid");
                    /**
                     * These are the same twenty-one calls made against queryResult2, with the same
                     * names in the same order, stored in locals with the same names as the
                     * queryResult block; because both blocks declare uidIndex and the rest, Java
                     * requires each block to sit in its own scope.
                     */
                    int nickIndex = v_2.t(queryResult2, "nick");
                    int avatarIndex = v_2.t(queryResult2, "avatar");
                    int mobileIndex = v_2.t(queryResult2, "mobile");
                    int emailIndex = v_2.t(queryResult2, "email");
                    int emailVerifyIndex = v_2.t(queryResult2, "email_verify");
                    int regTimeIndex = v_2.t(queryResult2, "regTime");
                    int vipLevelIndex = v_2.t(queryResult2, "vipLevel");
                    int vipTimeIndex = v_2.t(queryResult2, "vipTime");
                    int vipExpiredTimeIndex = v_2.t(queryResult2, "vipExpiredTime");
                    int coinIndex = v_2.t(queryResult2, "coin");
                    int premiumIndex = v_2.t(queryResult2, "premium");
                    int dedicatedPremiumIndex = v_2.t(queryResult2, "dedicated_premium");
                    int checkedInIndex = v_2.t(queryResult2, "checkedIn");
                    int vipStateIndex = v_2.t(queryResult2, "vipState");
                    int lastLoginTypeIndex = v_2.t(queryResult2, "lastLoginType");
                    int tokenIndex = v_2.t(queryResult2, "token");
                    int lastLoginTimeIndex = v_2.t(queryResult2, "lastLoginTime");
                    int followAuthorNumberIndex = v_2.t(queryResult2, "followAuthorNumber");
                    int userIdentityIndex = v_2.t(queryResult2, "user_identity");
                    /**
                     * The two lists match only because each one spells out every name, so a name
                     * added to or removed from one block does not change the other.
                     */
                    int userShortStoryIndex = v_2.t(queryResult2, "user_short_story");

