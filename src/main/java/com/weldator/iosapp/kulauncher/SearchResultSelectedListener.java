/*
 * Handles a picked search result by its type: web search, Wikipedia search, contact, app, message
 * conversation or audio file. Most types start a VIEW intent built from item.tag. Type 3 either
 * records an info event, locates the app through the launcher database and delayed reveal
 * runnables, or opens it. Each handled type then reports an analytics event.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;

import com.weldator.iosapp.kulauncher.utilities.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.HashMap;

final class SearchResultSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  @Override
  public final void onItemSelected(AdapterView parent, View v, int position, long id) {
    HashMap event = new HashMap();
    IconHolder item = home.searchList.getItem(position);

    String val = "";
    switch (item.type) {
      case 0:
				// Encoding or launch failures are swallowed, and val is still set, so the event is
				// reported either way.
				try {
      	String keyword = URLEncoder.encode(item.tag.toString(), "utf8");
	      Intent intentGoogle = new Intent("android.intent.action.VIEW", Uri.parse("http://www.google.com/search?ie=UTF-8&q=" + keyword));
	      intentGoogle.setFlags(270532608);
	      home.startActivity(intentGoogle);
				} catch (Throwable ignore) {
				}
			  val = "val_open_web";
        break;
      case 1:

				try {
					String locale = this.home.getResources().getConfiguration().locale.getLanguage();
	        // The language code plus '|' is looked up in this list; a code not found, such as
	        // 'xx', falls back to the en subdomain, while 'fr' keeps fr.
	        String wikiLoale = "ar|bg|ca|cs|da|de|en|es|eo|eu|fa|fr|ko|hi|id|it|he|lt|hu|ms|nl|ja|no|pl|pt|kk|ro|ru|sk|sl|sr|fi|sv|tr|uk|vi|vo|war|zh|";
	        if (!wikiLoale.contains(locale + "|")) {
	          locale = "en";
	        }
	        String keyword = URLEncoder.encode(item.tag.toString(), "utf8");
	        Intent intentWiki = new Intent("android.intent.action.VIEW", Uri.parse("http://" + locale + ".wikipedia.org/wiki/Special:Search?search=" + keyword));
	        intentWiki.setFlags(270532608);
	        this.home.startActivity(intentWiki);
				} catch (Throwable ignore) {
				}
        val = "val_open_wiki";
        break;
        
      case 2:
        // Cases 2, 4 and 5 have no try block, so an exception from building or starting their
        // intent leaves the method without reporting.
        Intent intentView = new Intent("android.intent.action.VIEW", Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, item.tag.toString()));
        intentView.setFlags(270532608);
        this.home.startActivity(intentView);
        val = "val_open_contacts";
        break;
        
      case 3:
        // An info-only pick just records the info event and clears both flags, so the next pick of
        // this item opens the app.
        if (item.infoOnly) {
          val = "val_info_app";
          item.infoOnly = false;
          item.needsLocate = false;
          break;
        }
        
        if (item.needsLocate) {
          // While themeApplied is set, WorkspaceTouchListener consumes touches; it is cleared
          // again before this case ends, ahead of the posted reveal steps.
          Home.searchLocateRequested = true;
          Home.themeApplied = true;
          if (home.searchLayout.isSearchShown){
          	home.pageSwitcher.setCurrentPage(0); 
          }
          
          // A null placement skips locating, but the locate event is still reported.
          ItemPlacement itemPlacement = home.launcherDb.getItemPlacement((AppIcon)item.tag);
          
          if (itemPlacement != null) {
            if (itemPlacement.folderId < 0L) {
              // Standalone icon
              if (itemPlacement.location >= ScreenLayout.defaultIconCount) {
                // Locations at or beyond defaultIconCount are revealed by RevealAppRunnable after
                // 200 ms; smaller ones are animated in the dock and released by
                // DockBarRefreshRunnable after 500 ms.
                new Handler().postDelayed(new RevealAppRunnable(this, itemPlacement, item), 200L);
              } else {
                DockBar dock = this.home.dock;
	              AppIcon icon = (AppIcon)item.tag;
	              dock.animating = true;
	              if (icon != null) {
	                icon.shadowSource = new AnimatedIcon(dock.dockMetrics, icon);
	              }
                dock.invalidateIcons();
                new Handler().postDelayed(new DockBarRefreshRunnable(this), 500L);
              }
            } else {
							// The icon which should be located is in a
							// folder
							// thus, determine which page the folder is
							// in.
							int i = this.home.launcherDb.getFolderLocation(itemPlacement.folderId);
							// For a negative folder location nothing is done. A folder in the
							// first defaultIconCount slots is opened now and revealed after 500
							// ms; otherwise EnterEditModeTask runs after 200 ms.
							if (i >= 0) {
								if (i < ScreenLayout.defaultIconCount) {
									// open the folder
									this.home.homeContext.openFolder(i, true);
									new Handler().postDelayed(new RevealFolderRunnable(this, itemPlacement, item), 500L);
								} else {
									new Handler().postDelayed(new EnterEditModeTask(this, i, itemPlacement, item), 200L);
								}
							}
						}
          }
        	
          Home.themeApplied = false;
          val = "val_location_app";
          item.needsLocate = false;
        }else{

        	// Otherwise the app opens as if its icon were clicked.
        	home.homeContext.onIconClick((AppIcon)item.tag);
					val = "val_open_app";
        }
        break;
      case 4:

        Intent intentMessage = new Intent("android.intent.action.VIEW", Uri.parse("content://mms-sms/conversations/" + item.tag.toString()));
        intentMessage.setFlags(270532608);
        this.home.startActivity(intentMessage);
        val = "val_open_message";
        break;
        
      case 5:
        Uri uri = Uri.parse("file://" + item.tag);
        Intent audioIntent = new Intent("android.intent.action.VIEW");
        audioIntent.setDataAndType(uri, "audio/*");
        audioIntent.setFlags(270532608);
        this.home.startActivity(audioIntent);
        val = "val_open_music";
        break;
        
      // Unknown types return before any analytics event.
      default:
        return;
    }
    // Every handled case sets val, so each one reports one open_from_search event.
    if (!StringUtils.isEmpty(val)){
	    event.put("key_type_opened", val);
	    MobclickAgent.onEvent(Analytics.context, "open_from_search", event);
    }
  }

  @Override
  public final void onNothingSelected(AdapterView arg0)
  {
  }

  SearchResultSelectedListener(Home home)
  {
    this.home = home;
  }

  final Home home;
}
