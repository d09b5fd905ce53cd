// Library parts of LayoutListener, moved here verbatim and left out of the build: kinds 1 and 2
// were the global-layout callbacks of a guide-highlight library (its k.f and k.a0_2 are not in the
// tree); the only caller, DetailCommentItem, uses kind 0.
/*
            1 -> {
                with(target as k.f) {
                    if (a()) {
                        if (h.size > 0 && !(h[0].a.y)) {
                            o.takeIf { it?.isShown == true }
                                ?.also {
                                    h.forEach {
                                        it.a.show()
                                    }
                                }
                                ?: dismiss()
                        }
                    }
                }
            }
            else -> {
                with(target as k.a0_2) {
                    if (a() && !h.y) {
                        m.takeIf { it?.isShown == true }
                            ?.also {
                                h.show()
                            }
                            ?: dismiss()
                    }
                }
            }
*/
