/*
 * Keeps a set of game names, one per line, from the "gameList" asset. On first use initGameList
 * copies the asset to a file in the app's internal files directory unless that file already
 * exists, then reads the file line by line into a static set. A static flag makes later calls do
 * nothing for the rest of the process. Read failures are printed and leave the lines already read
 * in the set.
 */
package com.weldator.gamelist;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

/**
 * Caches the bundled game list in internal storage and loads it into memory.
 */
public final class GameListLoader {
        /**
         * Set after a load attempt even if it failed, so a failed read is not retried in the same
         * process.
         */
        private static boolean cacheLoaded = false;
        /**
         * Static and shared by all callers; holds trimmed lines, so repeated names collapse into
         * one entry.
         */
        private static HashSet<String> cachedGames = new HashSet<String>();
        /**
         * 4 KiB buffer for the asset copy.
         */
        private static int bufferSize = 1024 * 4;
       

        /**
         * Load the game list to memory
         */
        private static void loadGameList(Context context) {
               
                FileReader fileReader = null;
                BufferedReader bufferedReader = null;
                File inputFile = new File(getCacheFilePath(context));
               
                try {
                        fileReader = new FileReader(inputFile);
                        bufferedReader = new BufferedReader(fileReader);
                       
                        String gameName = null;
                       
                        // readLine drops the line ending and trim also drops surrounding spaces,
                        // so " chess " and "chess" become one entry; a blank line adds the empty
                        // string.
                        while((gameName = bufferedReader.readLine()) != null) {
                                cachedGames.add(gameName.trim());
                        }
                       
                        fileReader.close();   
                       
                } catch (Exception ex) {
                        ex.printStackTrace();   
                       
                } finally {
                        if (null != fileReader) {
                                try {
                                        fileReader.close();
                                } catch (IOException e) {
                                        e.printStackTrace();
                                }
                        }
                       
                        if (null != bufferedReader) {
                                try {
                                        bufferedReader.close();
                                } catch (IOException e) {
                                        e.printStackTrace();
                                }
                        }                       
                }               
        }
       
        private static String getCacheFilePath(Context context) {
                // Built from the application context, so any Context passed in gives the same
                // path.
                return context.getApplicationContext().getFilesDir().getPath() + "/localCachedGameList";
        }
       
        /**
         * Copy the gameList file from assets folder to Internal storage.
         * Only copy once
         */
        public static void initGameList(Context context) {
                if (!cacheLoaded) {
                        String cachePath = getCacheFilePath(context);
                       
                        // The asset is copied only when no cache file exists, so a changed asset
                        // reaches the cache only after the file is deleted.
                        boolean needCache = !new File(cachePath).exists();
                       
                        if (needCache) {
                                InputStream inputStream = null;
                                FileOutputStream outputStream = null;

                                try {
                                        inputStream = context.getAssets().open("gameList");
                                        outputStream = new FileOutputStream(cachePath);
                                       
                                        copyStream(inputStream, outputStream);
                                       
                                } catch (IOException e) {
                                        e.printStackTrace();
                                } finally {
                                        if (null != inputStream) {
                                                try {
                                                        inputStream.close();
                                                } catch (IOException e) {
                                                        e.printStackTrace();
                                                }
                                        }
                                       
                                        if (null != outputStream) {
                                                try {
                                                        outputStream.close();
                                                } catch (IOException e) {
                                                        e.printStackTrace();
                                                }
                                        }
                                }
                        }                       
                       
                        //Begin to load the file
                        loadGameList(context);
                        // The flag is set after the load, so an exception thrown from
                        // getCacheFilePath leaves it false and the next call tries again.
                        cacheLoaded = true;
                }
        }

        /**
         * Copies in chunks until read returns -1 and then flushes; it returns true whenever it
         * finishes, and a read or write error reaches initGameList's catch as an IOException.
         */
        private static boolean copyStream(InputStream is, FileOutputStream os)
                        throws IOException {
                byte[] buf = new byte[bufferSize];
                int read = 0;

                while ((read = is.read(buf)) != -1) {
                        os.write(buf, 0, read);
                }
                os.flush();
                return true;
        }

}
