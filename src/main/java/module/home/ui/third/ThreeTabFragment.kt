/*
 * Shows the third tab, whose only action opens the feedback screen.
 */
package module.home.ui.third

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pritevio.cbvnbf.feedback.FeedbackActivity
import com.yx.mappilot.dgnzs.R

class ThreeTabFragment : Fragment(R.layout.fragment_third) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new FeedbackActivity starts on every tap.
        view.findViewById<View>(R.id.tv_feedback).setOnClickListener {
            startActivity(Intent(requireContext(), FeedbackActivity::class.java))
        }
    }
}
