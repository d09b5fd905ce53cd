// Left out of the build (listed in build/pending.txt): blocks of the first commit's H5ResourceConfigSaver.kt
// that the project does not reach (library internals merged into it, or another version),
// moved here verbatim when H5ResourceConfigSaver was cut to the role the project uses.

// H5ResourceConfigSaver.kt, first commit lines 33-35
                m_2.k().l("h5_config_block_image:" + currentUserId(), h5ResourceConfig.enabled)
                val userId = currentUserId()
                val database = localProvider.databaseHolder.value as AppDatabase

// H5ResourceConfigSaver.kt, first commit lines 48-58
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    val userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId")
                    val linkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link")
                    val showNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showNum")
                    val displayNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayNum")
                    val showTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showTime")
                    val showTimeMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showTimeMax")
                    val clickProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clickPro")
                    val resumeProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resumePro")
                    val rulesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rules")
                    val lastShowTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastShowTime")
