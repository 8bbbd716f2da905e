package com.weldator.app.ios7wallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

final class ImageAdapter
  extends BaseAdapter
{
  private ImageAdapter(DefaultWallpaperActivity activity){
    this.activity = activity;
  }
  // Package-level entry point; the marker argument is ignored.
  ImageAdapter(DefaultWallpaperActivity activity, byte marker){
    this(activity);
  }
  final DefaultWallpaperActivity activity;
  @Override
  public final int getCount()
  {
    return this.activity.iosWallpapers.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    // No item object is returned, so code that needs the file name must read iosWallpapers by
    // position.
    return null;
  }
  
  @Override
  public final long getItemId(int position)
  {
    // The id is just the position.
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageHolder holder;
    if (convertView == null)
    {
      convertView = this.activity.getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
      holder = new ImageHolder(this);
      assert (convertView != null);
      holder.imageView = ((ImageView)convertView.findViewById(R.id.image));
      convertView.setTag(holder);
    }
    else
    {
      // A reused view already carries the holder set at creation, so findViewById runs only once
      // per cell.
      holder = (ImageHolder)convertView.getTag();
    }
    android.view.ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
    // Integer division happens before the subtraction: a 1080 by 1920 screen gives 1080 / 3 - 3 =
    // 357 wide and 1920 / 4 - 3 = 477 high.
    layoutParams.width = (this.activity.screenWidth / 3 - 3);
    layoutParams.height = (this.activity.screenHeight / 4 - 3);
    this.activity.imageLoader.a("assets://gfx/" + (String) this.activity.iosWallpapers.get(position), holder.imageView, this.activity.displayOptions);
    return convertView;
  }
}
