/*
 * Swaps the like box background between its checked and normal drawables whenever the check state
 * changes. It keeps no state and saves nothing.
 */
package com.lanvirio.adapter;

import android.widget.CompoundButton;

import com.lanvirio.android.R;

class UpCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
  final InvitationAdapter owner;

  UpCheckChangeListener(InvitationAdapter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    if (isChecked) {
      button.setBackgroundResource(R.drawable.ic_up_follow_checked);
      return;
    }
    button.setBackgroundResource(R.drawable.ic_up_follow_normal);
  }
}
