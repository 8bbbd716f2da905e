/*
 * Builds a random wallpaper look, writes it to the livewallpaperservicesettings preferences and
 * closes without showing a layout. It writes only when LiveWallpaperService.sceneReady is true;
 * otherwise it shows a toast and exits. Background values are drawn first. Three coin flips then
 * pick which bunga groups get fresh per-group settings, while one shared direction and one growing
 * position are reused by every group unless a per-run roll tells each group to draw its own. All
 * keys go out in one commit.
 */
package com.weldator.app.ios7wallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

public class RandomizeActivity extends Activity {
        
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // The readiness flag is a static field read once here; when it is false, nothing is written.
    if(LiveWallpaperService.sceneReady)
    {
        Toast.makeText(getApplicationContext(), "Generate....", Toast.LENGTH_SHORT).show();
        
        // MODE_PRIVATE and this file name must match whatever reads the settings back, or the
        // random values go unseen.
        SharedPreferences settings = this.getSharedPreferences("livewallpaperservicesettings", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        
        
        
        // Draws the background color, its mode, the pattern number, the pattern color and the
        // pattern opacity from RandomUtil before any group is decided.
        int backgroundColor = RandomUtil.randomInt(0, 9);
        
        int backgroundColorMode = RandomUtil.randomIntMax(0, 3, 2);
        
        int backgroundPattern = RandomUtil.randomInt(1, 5);
        
        int patternColor = RandomUtil.randomInt(-2, 9);
        
        int patternOpacity = RandomUtil.randomInt(20, 100);
        
        // Keeps the pattern color different from the background color by stepping it up one and
        // wrapping past 9 to -2; for example, 9 and 9 gives 10, which becomes -2.
        if(backgroundColor == patternColor)
        {
            patternColor++;
            
            if(patternColor > 9)
            {
                patternColor = -2;
            }
        }
        
        // Background color 0 replaces its first mode draw with one from RandomUtil.randomInt(1,
        // 2).
        if(backgroundColor == 0)
        {
            backgroundColorMode = RandomUtil.randomInt(1,2);
        }
        
        
        
        
        
        
        
        // Each group is shown on its own coin flip, so all three can come out false; the fallback
        // further down handles that case.
        boolean showBunga1 = RandomUtil.randomBool();
        
        boolean showBunga2 = RandomUtil.randomBool();
        
        boolean showBunga3 = RandomUtil.randomBool();
        
        // One glow flag is shared by all three groups, and background colors 0 and 4 force it off.
        boolean glowBunga = RandomUtil.randomBool();
        
        if(backgroundColor == 0 || backgroundColor == 4)
        {
            glowBunga = false;       
        }
        
        
        
        
        // With Math.random() uniform on [0, 1), this is true about 70 percent of the time, and
        // then every group reuses randomBungaDirection; otherwise each group draws its own
        // direction.
        boolean randomDirectionRandomness = false;
        int randomDirectionPercentage = 70; //chance in percent
        if(Math.random() < (randomDirectionPercentage / 100.0))
        {
            randomDirectionRandomness = true;
        }
        
        int randomBungaDirection = RandomUtil.randomInt(0, 3);
        
        // The same scheme at about 90 percent governs whether the groups share
        // randomBungaGrowingPosition or each draw one.
        boolean randomGrowingPositionRandomness = false;
        int randomGrowingPositionPercentage = 90; //chance in percent
        if(Math.random() < (randomGrowingPositionPercentage / 100.0))
        {
            randomGrowingPositionRandomness = true;
        }
        
        int randomBungaGrowingPosition = RandomUtil.randomInt(0, 8);
        
        // After this remap, position 1 is never stored and 0 covers both draws.
        if(randomBungaGrowingPosition == 1)
        {
            //position 1 is replaced by position 0
            randomBungaGrowingPosition = 0;
        }
        
        
      
        
        int animationStyle;
        
        // The three group blocks differ only in the digit at the end of their keys, so a change to
        // one must be copied to the other two.
        if(showBunga1)
        {
                       
            int amount = RandomUtil.randomInt(0, 2);
            
            int randomBungaColor = RandomUtil.randomIndex();
            
            int randomBungaDirectionBunga = randomBungaDirection;
            
            // A false flag means this group ignores the shared direction and draws its own.
            if(randomDirectionRandomness == false)
            {
                randomBungaDirectionBunga = RandomUtil.randomInt(0, 3);
            }
            
            int randomBungaSpeed = RandomUtil.randomInt(0, 4);           
            
            int alpha = RandomUtil.randomIntMax(20, 150, 100);
            
            int size = RandomUtil.randomInt(0, 2);    
            
            
            
            // Math.random() > 0.9f overrides the style with 2 about one time in ten.
            animationStyle = RandomUtil.randomInt(0, 1);
            
            if(Math.random() > 0.9f)
            {
                animationStyle = 2;
            }
            
            int growingSpeed = RandomUtil.randomInt(0,3);
            
            
            int duration = RandomUtil.randomInt(0,2);          
            
            
            int randomBungaGrowingPositionBunga = randomBungaGrowingPosition;
            
            // Same remap of 1 to 0 as the shared position, applied to the group's own draw.
            if(randomGrowingPositionRandomness == false)
            {
                randomBungaGrowingPositionBunga = RandomUtil.randomInt(0, 8);
                
                if(randomBungaGrowingPositionBunga == 1)
                {
                    //position 1 is replaced by position 0
                    randomBungaGrowingPositionBunga = 0;
                }
            }
            
            
            // List-style choices are stored as strings, while alpha and the glow flag use putInt
            // and putBoolean. A reader must use the same getter types, because SharedPreferences
            // throws ClassCastException on a type mismatch.
            editor.putString("growingPositionBunga1", String.valueOf(randomBungaGrowingPositionBunga));
            editor.putString("animationStyleBunga1", String.valueOf(animationStyle));
            editor.putString("growingSpeedBunga1", String.valueOf(growingSpeed));
            editor.putString("durationBunga1", String.valueOf(duration));
            editor.putBoolean("glowBunga1", glowBunga);
            editor.putString("amountBunga1", String.valueOf(amount));
            editor.putString("colorBunga1", String.valueOf(randomBungaColor));
            editor.putString("directionBunga1", String.valueOf(randomBungaDirectionBunga));
            editor.putString("speedBunga1", String.valueOf(randomBungaSpeed));
            editor.putInt("alphaBunga1", alpha);
            editor.putString("sizeBunga1", String.valueOf(size));
                
        }
        
        
        // Second group, same steps as the first, with keys ending in 2.
        if(showBunga2)
        {
            
            int amount = RandomUtil.randomInt(0, 2);
            
            int randomBungaColor = RandomUtil.randomIndex();
            
            int randomBungaDirectionBunga = randomBungaDirection;
            
            if(randomDirectionRandomness == false)
            {
                randomBungaDirectionBunga = RandomUtil.randomInt(0, 3);
            }
            
            int randomBungaSpeed = RandomUtil.randomInt(0, 4);          
            
            int alpha = RandomUtil.randomIntMax(20, 150, 100);
            
            int size = RandomUtil.randomInt(0, 2);
            
            
            
            animationStyle = RandomUtil.randomInt(0, 1);
            
            if(Math.random() > 0.9f)
            {
                animationStyle = 2;
            }
            
            int growingSpeed = RandomUtil.randomInt(0,3);
            
            
            int duration = RandomUtil.randomInt(0,2);

            
            
            int randomBungaGrowingPositionBunga = randomBungaGrowingPosition;
            
            if(randomGrowingPositionRandomness == false)
            {
                randomBungaGrowingPositionBunga = RandomUtil.randomInt(0, 8);
                
                if(randomBungaGrowingPositionBunga == 1)
                {
                    //position 1 is replaced by position 0
                    randomBungaGrowingPositionBunga = 0;
                }
            }
            
            editor.putString("growingPositionBunga2", String.valueOf(randomBungaGrowingPositionBunga));
            editor.putString("animationStyleBunga2", String.valueOf(animationStyle));
            editor.putString("growingSpeedBunga2", String.valueOf(growingSpeed));
            editor.putString("durationBunga2", String.valueOf(duration));
            editor.putBoolean("glowBunga2", glowBunga);
            editor.putString("amountBunga2", String.valueOf(amount));
            editor.putString("colorBunga2", String.valueOf(randomBungaColor));
            editor.putString("directionBunga2", String.valueOf(randomBungaDirectionBunga));
            editor.putString("speedBunga2", String.valueOf(randomBungaSpeed));
            editor.putInt("alphaBunga2", alpha);
            editor.putString("sizeBunga2", String.valueOf(size));          
                
        }
        
        
        // Third group, same steps, with keys ending in 3.
        if(showBunga3)
        {
           
            int amount = RandomUtil.randomInt(0, 2);
            
            int randomBungaColor = RandomUtil.randomIndex();
            
            int randomBungaDirectionBunga = randomBungaDirection;
            
            if(randomDirectionRandomness == false)
            {
                randomBungaDirectionBunga = RandomUtil.randomInt(0, 3);
            }
            
            int randomBungaSpeed = RandomUtil.randomInt(0, 4);          
            
            int alpha = RandomUtil.randomIntMax(20, 150, 100);       
            
            int size = RandomUtil.randomInt(0, 2);

 
            
            animationStyle = RandomUtil.randomInt(0, 1);
            
            if(Math.random() > 0.9f)
            {
                animationStyle = 2;
            }
            
            int growingSpeed = RandomUtil.randomInt(0,3);
            
            
            int duration = RandomUtil.randomInt(0,2);
            
            
            int randomBungaGrowingPositionBunga = randomBungaGrowingPosition;
            
            if(randomGrowingPositionRandomness == false)
            {
                randomBungaGrowingPositionBunga = RandomUtil.randomInt(0, 8);
                
                if(randomBungaGrowingPositionBunga == 1)
                {
                    //position 1 is replaced by position 0
                    randomBungaGrowingPositionBunga = 0;
                }
            }
            
            
            
            
            editor.putString("growingPositionBunga3", String.valueOf(randomBungaGrowingPositionBunga));
            editor.putString("animationStyleBunga3", String.valueOf(animationStyle));
            editor.putString("growingSpeedBunga3", String.valueOf(growingSpeed));
            editor.putString("durationBunga3", String.valueOf(duration));
            editor.putBoolean("glowBunga3", glowBunga);
            editor.putString("amountBunga3", String.valueOf(amount));
            editor.putString("colorBunga3", String.valueOf(randomBungaColor));
            editor.putString("directionBunga3", String.valueOf(randomBungaDirectionBunga));
            editor.putString("speedBunga3", String.valueOf(randomBungaSpeed));
            editor.putInt("alphaBunga3", alpha);
            editor.putString("sizeBunga3", String.valueOf(size));
              
                
        }
        
        // Counts the groups that were switched on, so a run never ends with every group hidden.
        int trueNumber = 0;
        
        if(showBunga1){trueNumber++;}
        if(showBunga2){trueNumber++;}
        if(showBunga3){trueNumber++;}
        
        // When no group was chosen, (int)(Math.random() * 3) yields 0, 1 or 2, and that group is
        // shown. Its settings block was skipped above, so its per-group keys keep whatever values
        // were already stored.
        if(trueNumber == 0)
        {
            int i = (int) (Math.random() * 3);
            
            if(i == 0)
            {
                showBunga1 = true;
            }
            else if(i == 1)
            {
                showBunga2 = true;
            }
            else
            {
                showBunga3 = true;
            }
            
        }

        
        // Background and visibility keys are written after the fallback so the forced show flag is
        // the one saved.
        editor.putString("backgroundColor", String.valueOf(backgroundColor));
        editor.putString("backgroundColorMode", String.valueOf(backgroundColorMode));
        editor.putString("backgroundPattern", String.valueOf(backgroundPattern));
        editor.putString("patternColor", String.valueOf(patternColor));
        editor.putInt("patternOpacity", patternOpacity);
        editor.putBoolean("showBunga1", showBunga1);
        editor.putBoolean("showBunga2", showBunga2);
        editor.putBoolean("showBunga3", showBunga3);

        // commit writes synchronously and applies all edits atomically before the activity
        // finishes; its boolean result is not checked.
        editor.commit();
        
        
        this.finish();
    }
    else
    {
        Toast.makeText(getApplicationContext(), "You need to set the Flowers Live Wallpaper first", Toast.LENGTH_SHORT).show();
    }
    
    // Reached on both branches, so the activity never stays open.
    this.finish();
    
    
    
    
    }
}
