/*
 * Shows a fragment that only inflates fragment_diary.
 */
package com.pritevio.cbvnbf.ggbbnh

import androidx.fragment.app.Fragment
import com.yx.mappilot.dgnzs.R

class DiaryFragment : Fragment(R.layout.fragment_diary)
