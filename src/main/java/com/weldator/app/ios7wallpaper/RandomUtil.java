package com.weldator.app.ios7wallpaper;

/**
 * Random number helpers.
 */
public final class RandomUtil
{
	/**
	 * @param min lower bound, inclusive
	 * @param max upper bound, inclusive
	 * @return random int from min to max
	 */
	static int randomInt(final int min, final int max) {
		// Math.random() is below 1, so max is included. For example, (2, 4) gives (int)(3 * r) +
		// 2, which is 2 to 4.
		return (int) ((1 + max - min) * Math.random()) + min;
	}
	
	/**
	 * @param min lower bound, inclusive
	 * @param max upper bound, inclusive
	 * @param limit value the result is capped at
	 * @return random int from min to max, capped at limit
	 */
	static int randomIntMax(final int min, 
							final int max,  
							final int limit) {
		int returnInt = randomInt(min, max);
		// A limit below min always returns limit.
		return returnInt <= limit ? returnInt : limit;
	}
	
	/**
	 * @return Random index for image between -1 and 9
	 */
	static int randomIndex(){
		// Both -2 and -1 map to -1, so -1 comes up 2 times in 12.
		int randomInt = randomInt(-2, 9);
		return randomInt >= -1 ? randomInt : -1;
	}
	
	
	/**
	 * @return Random bool
	 */
	static boolean randomBool(){
		return Math.random() < 0.5;
	}
}
