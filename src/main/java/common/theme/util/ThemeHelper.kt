/*
 * Returns the AppTheme style resource for every caller.
 */
package common.theme.util

import com.yx.mappilot.dgnzs.R

object ThemeHelper {
    fun getThemeId(): Int = R.style.AppTheme
}
