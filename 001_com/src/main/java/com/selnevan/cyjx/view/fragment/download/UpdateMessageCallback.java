/*
 * Runs on messageHandler and applies each message to UpdateFragment's list, then picks the loading
 * state and redraws the adapter. Nothing happens once the fragment has no activity.
 */
package com.selnevan.cyjx.view.fragment.download;

import android.os.Handler;
import android.os.Message;

import com.selnevan.cyjx.service.model.AppSummary;

final class UpdateMessageCallback implements Handler.Callback
{

    final UpdateFragment fragment;

    UpdateMessageCallback(UpdateFragment fragment)
    {
        this.fragment = fragment;
    }


    // 1: remove the app whose id is in obj; 2-4: reload the update list
    @Override
    public boolean handleMessage(Message message)
    {
        if(fragment.getActivity() != null)
        {
            switch(message.what)
            {
                case 1:
                    if(fragment.getActivity() != null)
                    {
                        // obj holds the appId as text, so each id is turned into a string for the
                        // comparison; only the first match is removed.
                        String s = (String)message.obj;
                        int i = 0;
                        while(i < fragment.updateList.size()) 
                        {
                            AppSummary app = fragment.updateList.get(i);
                            if((app.appId + "").equals(s))
                            {
                                fragment.updateList.remove(i);
                                break;
                            }
                            i++;
                        }
                        break;
                    }
                    return false;

                case 2:
                case 3:
                    UpdateFragment.reloadUpdateList(fragment);
                    break;

                case 4:
                    UpdateFragment.reloadUpdateList(fragment);
                    break;

                case 0:
                // fall through

                default:
                    break;
            }
            // Only message 4 can lead to the fail layout; messages 1 to 3 and unknown codes with
            // an empty list get the empty layout instead.
            if(fragment.updateList.size() == 0 && message.what == 4)
                fragment.loadingLayout.setFailLayout();
            else
            if(fragment.updateList.size() == 0 && message.what != 4)
            {
                fragment.loadingLayout.setEmptyLayout();
            } else
            {
                fragment.loadingLayout.loadingFinish();
            }
            if(fragment.adapter != null)
            {
                // The adapter's resetChecked and redraw run after every message while the activity
                // exists, including code 0.
                fragment.adapter.resetChecked();
                fragment.adapter.notifyDataSetChanged();
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
