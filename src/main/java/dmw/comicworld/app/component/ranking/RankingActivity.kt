/*
 * Shows the ranking list by placing a RankingFragment in the window's content container, but only
 * on first creation.
 */
package dmw.comicworld.app.component.ranking

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.norleren.comic.app.component.bookrecommend.booknavigation.ranking.RankingFragment
import dmw.comicworld.app.R

/**
 * 排行榜
 */
class RankingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.cw_ranking_act)
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction().run {
            replace(android.R.id.content, RankingFragment())
            commit()
        }
    }

    companion object
}
