package dialog

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.binding.NoticeView
import com.facebook.appevents.m_2
import dmw.comicworld.app.R

/**
 * Asks the reader to turn the app's notifications on. The tips button opens the app's
 * notification settings. The time it was shown is kept under "show_push_notice", which the
 * discover screen reads to ask at most once a day; "don't remind me" keeps it from asking again.
 */
class NoticeTipsDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.notice_view, container, false)
        val binding = NoticeView.bind(view)
        view.findViewById<TextView>(R.id.notice_title)?.setText(R.string.notice_tips_title)
        view.findViewById<TextView>(R.id.notice_content)?.setText(R.string.notice_tips_content)
        binding.tipsButton.setText(R.string.notice_tips_button)
        binding.checkBox.setText(R.string.notice_tips_no_more)
        m_2.k().j(System.currentTimeMillis(), "show_push_notice")
        binding.tipsButton.setOnClickListener {
            val context = requireContext()
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            )
            dismiss()
        }
        binding.closeIcon.setOnClickListener { dismiss() }
        binding.checkBox.setOnCheckedChangeListener { _, checked ->
            // Far enough ahead that the daily check never passes again, without overflowing it.
            m_2.k().j(if (checked) Long.MAX_VALUE / 2 else System.currentTimeMillis(), "show_push_notice")
        }
        return view
    }
}
