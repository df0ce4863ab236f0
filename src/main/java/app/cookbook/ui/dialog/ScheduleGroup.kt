/*
 * Holds one timed group, its display name and selectable items.
 */
package app.cookbook.ui.dialog

class ScheduleGroup(
  var id: Int = 0,
  var time: String = "",
  var name: String = "",
  var goods: List<SelectableItem>? = null,
)
