/*
 * Drives a live wallpaper built on AndEngine. It sizes a camera from the display, loads textures,
 * and builds a glitter sprite, a background sprite, three bokeh ParticleSystem layers and a blink
 * particle system, then hands them to the scene. Resource creation runs the preference listener
 * twice: first while engineReady is false, so it only seeds the lookup indexes the sprite
 * constructors read, and again after the sprites exist, so every setting is applied to them. Later
 * preference changes rerun the same listener, which updates accelerometer registration, background
 * colour, colour matrices and per-layer parameters. The service object is passed to
 * WallpaperEngine, TiltSensorListener, BackgroundStreamSource and RefreshHandler.
 */
package com.weldator.app.ios7wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Also listens for its own SharedPreferences, so a change in the settings file is pushed straight
 * into the running sprites.
 */
public class LiveWallpaperService extends org.andengine.d.b.a.a_2
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Used as both the x and y position of the glitter sprite. With the sprite sized at 110% of
	 * the camera, it starts 40 units outside the top-left corner.
	 */
	int glitterOffset = -40;
	
	/**
	 * Static, so it is shared by every instance. 853 is only a starting value: the options method
	 * overwrites it from the display ratio.
	 */
	public static int cameraHeight = 853;
	public static int cameraWidth = 480;
	/**
	 * Static and set true only at the end of resource creation, once every sprite and filter
	 * exists.
	 */
	public static boolean sceneReady = false;
	/**
	 * Filled in during resource creation from the display metrics in raw pixels, as the divisors
	 * for scaleX and scaleY.
	 */
	public static int screenWidth;
	public static int screenHeight;

	org.andengine.c.b.a_2 particleSystem;
	org.andengine.c.a_2 background = new org.andengine.c.a_2();
	org.andengine.c.b.a.c textureManager = new org.andengine.c.b.a.c();

	public float scaleX;
	public float scaleY;
	boolean landscape = false;

	/**
	 * Gates onSharedPreferenceChanged. While false, the listener only stores indexes, because the
	 * sprites it would update are not built yet.
	 */
	boolean engineReady = false;

	// these matrices are used to change the color of the sprites.
	// These are simple matrices for shifting primary colors
	org.andengine.c.a.a_2 colorMatrixRed1 = new org.andengine.c.a.a_2(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
	org.andengine.c.a.a_2 colorMatrixGreen1 = new org.andengine.c.a.a_2(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
	org.andengine.c.a.a_2 colorMatrixBlue1 = new org.andengine.c.a.a_2(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);
	org.andengine.c.a.a_2 colorMatrixRed2 = new org.andengine.c.a.a_2(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
	org.andengine.c.a.a_2 colorMatrixGreen2 = new org.andengine.c.a.a_2(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
	org.andengine.c.a.a_2 colorMatrixBlue2 = new org.andengine.c.a.a_2(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);
	org.andengine.c.a.a_2 colorMatrixRed3 = new org.andengine.c.a.a_2(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
	org.andengine.c.a.a_2 colorMatrixGreen3 = new org.andengine.c.a.a_2(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
	org.andengine.c.a.a_2 colorMatrixBlue3 = new org.andengine.c.a.a_2(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);

	// sprite for lighting up objects
	org.andengine.c.f.a_2 glitterSprite;
	org.andengine.c.c.a_2 backgroundSprite;

	// texture regions and texture atlases
	org.andengine.opengl.c.c.b glitterTexture;

	// color modifier used to change the color of the sprites
	org.andengine.c.a.e colorModifier1, colorModifier2, colorModifier3;

	org.andengine.opengl.c.a.a.a_2 gfxTexture;
	org.andengine.opengl.c.c.b bokeh1Texture;
	org.andengine.opengl.c.c.b bokeh2Texture;
	org.andengine.opengl.c.c.b bokeh3Texture;	
	org.andengine.opengl.c.a.a.c bokehAtlas;

	org.andengine.opengl.c.b.a_2 texture = null;
	
	// opens the stream the glitter texture is loaded from
	org.andengine.f.a.a.a.a_2 textureListener = new BackgroundStreamSource(this);

	/**
	 * The tilt fields are left at their defaults here. Resource creation zeroes the start and
	 * current values when the display is landscape.
	 */
	float tiltStartX;
	float tiltStartY;
	float tiltCurrentX;
	float tiltCurrentY;
	float tiltSmoothX;
	float tiltSmoothY;
	float tiltLimitX;
	float tiltLimitY;
	float tiltOffsetX;
	float tiltOffsetY;
	float tiltTargetX;
	float tiltTargetY;
	float tiltX, tiltY;
	float sensorX, sensorY;
	// home-screen offsets per layer (WallpaperEngine) and the tilt reading (TiltSensorListener)
	float tiltMinX, tiltMinY, tiltMaxX, tiltMaxY, glitterPhase, tiltOffset;
	/**
	 * Held in a final field so that the same object is passed to registerListener and
	 * unregisterListener when the tilt setting toggles.
	 */
	final SensorEventListener sensorListener = new TiltSensorListener(this);

	/**
	 * Emitter paths for the three bokeh layers. They are built from bokehRow entries chosen by
	 * each layer's index.
	 */
	Trajectory bokehSpriteA;
	Trajectory bokehSpriteB;
	Trajectory bokehSpriteC;

	/**
	 * The three bokeh layers. Each draws one bokeh texture and has its own colour filter,
	 * alpha-derived scale and drift range.
	 */
	ParticleSystem bunga1Sprite;
	ParticleSystem bunga2Sprite;
	ParticleSystem bunga3Sprite;
	SharedPreferences preferences ;
	
	/**
	 * Hold the last applied alpha preference (0 to 100 style integers stored as floats). They are
	 * compared against each new reading so a sprite is only rescaled on a real change.
	 */
	float alphaBunga1;
	float alphaBunga2;
	float alphaBunga3;
    /**
     * Column index into a size row. It is fixed on every preference call to 0, 0 and 1 for layers
     * 1, 2 and 3.
     */
    int bunga1Frame;
	int bunga2Frame;
	int bunga3Frame;
	/**
	 * Last applied running mode, effect type and speed index per layer. Field defaults of 0 make
	 * the first ready pass differ from the wanted values, so each gets applied once.
	 */
	int bunga1Type, bunga2Type, bunga3Type;
	int bunga1EffectType, bunga2EffectType, bunga3EffectType;
	int rotationFactor = 1;
	
	// alpha value table
	final float[] alphaTable = {
			0.0f, 0.3f, 0.4f, 0.4f, 0.4f, 
			0.4f, 0.4f, 0.3f, 0.2f, 
			0.2f, 0.2f				
	};
	/**
	 * Each row halves the previous interval. bunga1Table stacks these rows, so, for example,
	 * bunga1Table[2][0] is 2000 and bunga1Table[2][1] is 1000.
	 */
	final int[] bunga1Sizes = {4500,2250,1125};
	final int[] bunga2Sizes = {3000,1500,750};
	final int[] bunga3Sizes = {2000,1000,500};
	final int[] bunga4Sizes = {1333,666,333};
	final int[] bunga5Sizes = {888,444,222};


	/**
	 * Only entry 1 (10000) is read, as the fade duration for all three layers.
	 */
	final int[] frameDurations = {1000,10000,8000,60000};
	final String[] patternFiles = {
			"pattern1.png", "pattern1.png", "pattern1.png",
			"pattern1.png", "pattern1.png", "pattern1.png"
	};

	/**
	 * Only scaleSteps3 and scaleSteps4 are read. They are paired by the same colour index, e.g.
	 * index 2 passes 1.55 and 2.55.
	 */
	final float[] scaleSteps1 = {0.3f,0.8f,1.5f};
	final float[] scaleSteps2 = {0.1f,0.6f,1.3f};
	final float[] scaleSteps3 = {0.7f,1.25f,2.55f};
	final float[] scaleSteps4 = {0.55f,0.85f,1.55f};
	
	/**
	 * Offset, rotation and spread arrays are reached through bunga1OffsetsX/Y, rotationTable and
	 * bunga1SpreadX as table[index][variant]. Each row has five entries, so the variant must be 0
	 * to 4.
	 */
	final int[] offsetsX1 = {5,10,20,30,35};
	final int[] offsetsX2 = {5,10,20,30,35};
	final int[] offsetsX3 = {30,80,130,180,280};
	final int[] offsetsX4 = {-30,-80,-130,-180,-280};
	
	final int[] offsetsY1 = {-5,-10,-20,-30,-35};
	final int[] offsetsY2 = {-5,-10,-20,-30,-35};
	final int[] offsetsY3 = {10,60,110,160,260};
	final int[] offsetsY4 = {-10,-60,-110,-160,-260};

	final int[] rotations1 = {30,80,130,180,280};
	final int[] rotations2 = {-30,-80,-130,-180,-280};
	
	final int[] rotations3 = {5,10,20,30,35};
	final int[] rotations4 = {5,10,20,30,35};

	/**
	 * bunga1SpreadX also borrows spreadY1 and spreadY2 as its rows 2 and 3.
	 */
	final int[] spreadX1 = {10,60,110,160,260};
	final int[] spreadX2 = {-10,-60,-110,-160,-260};
	final int[] spreadY1 = {-5,-10,-20,-30,-35};
	final int[] spreadY2 = {-5,-10,-20,-30,-35};
	/**
	 * Indexed by a layer's scale value. With the scale fixed at 1, every layer gets 200.
	 */
	final int[] bunga1Speeds = {750,200,50,1000};

	
	/**
	 * Created in resource creation. The listener later replaces its background object when the
	 * colour preset changes.
	 */
	org.andengine.c.d.e scene;
	/**
	 * Read from preferences on every listener call. The tilt flag decides whether the
	 * accelerometer listener is registered.
	 */
	boolean enableTilt, enableTiltVertical,showGlitter,showBunga1,showBunga2,showBunga3;
	boolean bunga1Animate, bunga2Animate, bunga3Animate;
	int bunga1ColorIndex, bunga2ColorIndex,bunga3ColorIndex;
	int bunga1Variant, bunga2Variant, bunga3Variant; 
	boolean dynamicColorEnabled;

	/**
	 * Index into bunga1Speeds for each layer. Starts at 0 so the first ready pass sees a change.
	 */
	int bunga1Scale, bunga2Scale, bunga3Scale;

	org.andengine.c.a.f colorFilter1, colorFilter2, colorFilter3;
	org.andengine.c.a.f glitterColorFilter; 
	org.andengine.b.a.c viewport;

	/**
	 * Image index per layer, passed to setImageIndex, and the row index into bokehRow and the
	 * offset tables.
	 */
	int bunga1Mode, bunga2Mode, bunga3Mode;
	int  bunga1Index, bunga2Index, bunga3Index;
	float alphaSteps[] = {.8f, .4f, .1f};

	// emitter bounds per index
	final int[] bokehRow1 = {
		0,800, -150, -150	
	};
	/**
	 * Each bokehRow entry is read as left, right, top, bottom. Row 0 spans x 0 to 800 at y -150,
	 * row 1 spans x 0 to 800 at y 800, row 2 is x -150 over y 0 to 800, and row 3 is x 800 over y
	 * 0 to 800.
	 */
	final int[] bokehRow2 = {
		0,800,800, 800	
	};

	final int[] bokehRow3 = {
		-150,-150, 0, 800	
	};
	final int[] bokehRow4 = {
		800,800,0, 800	
	};
	/**
	 * Rows are chosen by a layer index of 0 to 3. Every current path uses index 1.
	 */
	final int[][] bokehRow = {
		bokehRow1,bokehRow2,bokehRow3,bokehRow4
	};
	
	/**
	 * Indexed [variant][frame]. With variant 2 every row is bunga3Sizes, so frames 0 and 1 yield
	 * 2000 and 1000.
	 */
	final int[][] bunga1Table = {
			bunga1Sizes,
			bunga2Sizes,
			bunga3Sizes,		
			bunga4Sizes,
			bunga5Sizes
	};
	/**
	 * Every row is bunga3Sizes, so any row and column lookup here gives 2000, 1000 or 500.
	 */
	final int[][] bunga2Table = {
			bunga3Sizes,
			bunga3Sizes,
			bunga3Sizes,
			bunga3Sizes,
			bunga3Sizes

	};
	/**
	 * bungaTables[1][2] is bunga2Table row 2, which is bunga3Sizes. The listener reads spawn
	 * intervals from it by frame.
	 */
	final int[][][] bungaTables = {
			bunga1Table,
			bunga2Table,
			bunga2Table,
	};
	/**
	 * The four tables below are indexed [layer index][variant]. Each outer array has four rows, so
	 * the index must stay within 0 to 3.
	 */
	final int[][] bunga1OffsetsY = {
			offsetsY1,offsetsY2,offsetsY3,offsetsY4
	};
	final int[][] bunga1OffsetsX = {
			offsetsX1,offsetsX2,offsetsX3,offsetsX4
	};
	final int[][] bunga1SpreadX = {
			spreadX1,spreadX2,spreadY1,spreadY2
	};
	final int[][] rotationTable = {
			rotations1,rotations2,rotations3,rotations4
	};

	int bunga1Colour = 1;
	/**
	 * Starts at -99 so the first ready pass never matches a real preset and always rebuilds the
	 * background.
	 */
	int colorPreset = -99;
	/**
	 * Starts at -1, so the dynamic-colour block runs on the first ready pass. It is set to 2 there
	 * and stays 2 afterwards.
	 */
	int colorMode = -1;

	/**
	 * Set by the natural-orientation check at the end of resource creation. The natural-landscape
	 * case sets orientationSign 1, orientationIndex 0 and rotationFactor -1.
	 */
	int orientationSign = 0;
	int orientationIndex = 1;
	/**
	 * baseWidth is switched to 400 when the display is landscape at resource creation.
	 */
	float baseWidth = 160f;
	float baseHeight = 400f;

	/**
	 * Fetched during resource creation. The listener uses it only once engineReady is true, so it
	 * is set by then.
	 */
	SensorManager sensorManager;

    /**
     * Each engine gets this service twice, as its context and as the object whose fields it works
     * with.
     */
    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new WallpaperEngine(this ,this);
    }
	
	// engine options: camera and resolution policy
	@Override
	public final org.andengine.b.c.b a()
	{
		// Keeps the camera width at 480 and scales the height by the screen's height-to-width
		// ratio. For example, 1080x1920 pixels gives 1920*480/1080 = 853, and a landscape
		// 1920x1080 gives 270.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		cameraHeight = (int) ((((float) metrics.heightPixels) * cameraWidth)
				/ (( float) metrics.widthPixels));

		// The same camera object is passed to the options and kept in viewport. Resource creation
		// later resets its bounds and reads it for scaleX and scaleY.
		viewport = new org.andengine.b.a.c(cameraWidth, cameraHeight);

		// Set fill policy and camera
		org.andengine.b.c.b options = new org.andengine.b.c.b(org.andengine.b.c.e.a,
				new org.andengine.b.c.a.c(cameraWidth, cameraHeight), viewport);
		options.e.b = true;


		// The options are returned with the camera already stored in viewport and the static
		// cameraHeight updated for resource creation.
		return options;
	}

	// resource creation
	@Override
	public final void a(org.andengine.e.b factory)
	{
		
		// Sized to 110% of the camera on the long side, with a 2:3 width-to-height ratio. Portrait
		// with cameraHeight 853 gives 938.3 by 625.5. From (-40, -40) that covers 0 to 480 by 0 to
		// 853. Otherwise the width is 528 and the height is 792.
		float glitterWidth;
		float glitterHeight;
		

		// set glitter dimensions
		final DisplayMetrics dm2 = this.getResources().getDisplayMetrics();
		// A ratio of exactly 1.0 takes the portrait branch.
		final float aspect2 = ((float) dm2.heightPixels / (float)dm2.widthPixels );
		
			
		if ( aspect2 >= 1.0f ){
			
			glitterHeight = (float)(cameraHeight * 1.1f);
			glitterWidth = (float)(glitterHeight*2/3);

		} else {
			glitterWidth = (float)(cameraWidth * 1.1f);
			glitterHeight = (float)(glitterWidth*3/2);

		}
		
		/* get the user preferences */
		preferences = getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE);
		// Registration comes before the direct call below, so later edits to this file trigger the
		// same listener.
		preferences.registerOnSharedPreferenceChangeListener(this);
		// This first call runs with engineReady false, so it only sets the index, variant, frame,
		// alpha and colour-index fields that the sprite constructors below read.
		this.onSharedPreferenceChanged(preferences,null);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		this.scene = new org.andengine.c.d.e();

		// create a texture atlas
		org.andengine.opengl.c.a.a.b.a("gfx/");
		// Any image loaded through this helper is looked up under the gfx/ prefix set on the
		// previous line.
		gfxTexture = new org.andengine.opengl.c.a.a.a_2(bV.g,1000,1000, org.andengine.opengl.c.f.b );

		//create a glitter texture
		try {
			// The bitmap is opened through textureListener. An IOException is only printed, and
			// creation carries on to build the glitter sprite.
			this.texture = new org.andengine.opengl.c.b.a_2(bV.g,	textureListener	);

			glitterTexture = new org.andengine.opengl.c.c.c(texture, this.texture.a(), this.texture.b());
			texture.f();

		} catch (IOException e) {
			// The sprite below is built whether or not the glitter texture loaded.
			e.printStackTrace();
		}
		
		// Takes the size computed at the top from the display ratio.
		glitterSprite = new org.andengine.c.f.a_2(
				glitterOffset, 
				glitterOffset,
				glitterWidth, glitterHeight, 
				glitterTexture, 
				bV.f);
					
		backgroundSprite = new org.andengine.c.c.a_2 (bV.f);
		
		// particle sprites	        
		bokehAtlas = new org.andengine.opengl.c.a.a.c(bV.g,org.andengine.opengl.c.f.b);

		// The three bokeh images share one atlas. They are loaded before packing so the packer
		// places all of them.
		bokeh1Texture = org.andengine.opengl.c.a.a.b.a(bokehAtlas,this, "bokeh1.png");				
		bokeh2Texture = org.andengine.opengl.c.a.a.b.a(bokehAtlas,this, "bokeh2.png");				
		bokeh3Texture = org.andengine.opengl.c.a.a.b.a(bokehAtlas,this, "bokeh3.png");		

		// pack the bokeh atlas and load it
		try {
			// Packs the queued images into the atlas, clears the queue, and loads the atlas. On
			// the packing exception, nothing after the failing step runs.
			org.andengine.opengl.c.a.b.a_2 atlas = bokehAtlas;
			new org.andengine.opengl.c.a.b.a.a_2().a(atlas.a, atlas.b_3);
			atlas.b_3.clear();
			atlas.a.a(true);
			bokehAtlas.f();
		} catch (final org.andengine.opengl.c.a.b.a.f e) {
			// the atlas stays unloaded if packing fails
		} 

		// With the index seeded to 1 by the first preference call, every layer starts on row 1: x
		// from 0 to 800 at y 800.
		bokehSpriteA = new  Trajectory( 				
				bokehRow[bunga1Index][0], 
				bokehRow[bunga1Index][1], 
				bokehRow[bunga1Index][2],
				bokehRow[bunga1Index][3]
				);		

		bokehSpriteB = new  Trajectory(			
				bokehRow[bunga2Index][0],
				bokehRow[bunga2Index][1],
				bokehRow[bunga2Index][2],
				bokehRow[bunga2Index][3]
				);		

		bokehSpriteC = new Trajectory( 				
				bokehRow[bunga3Index][0],
				bokehRow[bunga3Index][1], 
				bokehRow[bunga3Index][2],
				bokehRow[bunga3Index][3]
				);
		
		// With variant 2 and frame 0 this reads 2000. Layer 3 uses frame 1 and gets 1000. The
		// integers 8, 10 and 6 are the second constant argument for layers 1, 2 and 3.
		bunga1Sprite = new ParticleSystem(	
				bokehSpriteA, 
				bunga1Table[bunga1Variant][bunga1Frame], 
				8, 
				bokeh1Texture,
				bV.f
				);

		// Uses mode 0 as seeded by the first preference call.
		bunga1Sprite.setImageIndex(bunga1Mode); 
		// The animate flags are false at this point, since each preference call sets them to
		// false.
		bunga1Sprite.setVisible(bunga1Animate);		
		// With index 1 and variant 2 this passes -20 (offsetsY2[2]), 20 (offsetsX2[2]), -110
		// (spreadX2[2]) and -130 (rotations2[2]). Layers 2 and 3 get the same values.
		bunga1Sprite.setDriftRange(			
				bunga1OffsetsY[bunga1Index][bunga1Variant],
				bunga1OffsetsX[bunga1Index][bunga1Variant],
				bunga1SpreadX[bunga1Index][bunga1Variant],
				this.rotationTable[bunga1Index][bunga1Variant]
						);

		// The alpha preference is divided by 100, so the default 40 gives 0.4.
		bunga1Sprite.setScale(alphaBunga1/100f);
		// Colour index 2 for this layer passes scaleSteps4[2]=1.55 and scaleSteps3[2]=2.55. Layer
		// 2 uses index 1 (0.85, 1.25) and layer 3 index 0 (0.55, 0.7).
		bunga1Sprite.a_(scaleSteps4[bunga1ColorIndex],scaleSteps3[bunga1ColorIndex]);
				
		// Same setup as layer 1, using the bokeh2 texture and its own trajectory.
		bunga2Sprite =  new ParticleSystem(	
				bokehSpriteB,
				bunga1Table[bunga2Variant][bunga2Frame], 
				10, 
				bokeh2Texture,
				bV.f
				);		

		bunga2Sprite.setImageIndex(bunga2Mode); 
		bunga2Sprite.setVisible(bunga2Animate);
		bunga2Sprite.setDriftRange(			
				bunga1OffsetsY[bunga2Index][bunga2Variant],
				bunga1OffsetsX[bunga2Index][bunga2Variant],
				bunga1SpreadX[bunga2Index][bunga2Variant],
				this.rotationTable[bunga2Index][bunga2Variant]
						);
		bunga2Sprite.setScale(alphaBunga2/100f);
		bunga2Sprite.a_(scaleSteps4[bunga2ColorIndex],scaleSteps3[bunga2ColorIndex]);
								
		// Frame 1 here makes its initial interval bunga1Table[2][1] = 1000.
		bunga3Sprite = new ParticleSystem( 					
				bokehSpriteC,
				bunga1Table[bunga3Variant][bunga3Frame], 					
				6, 
				bokeh3Texture,
				bV.f
				);		

		bunga3Sprite.setImageIndex(bunga3Mode); 
		bunga3Sprite.setVisible(bunga3Animate);	
				
		bunga3Sprite.setDriftRange(			
				bunga1OffsetsY[bunga3Index][bunga3Variant],
				bunga1OffsetsX[bunga3Index][bunga3Variant],
				bunga1SpreadX[bunga3Index][bunga3Variant],
				this.rotationTable[bunga3Index][bunga3Variant]
						);
		// Uses the alpha preference stored by the first listener call, divided by 100.
		bunga3Sprite.setScale(alphaBunga3/100f);
				
		bunga3Sprite.a_(scaleSteps4[bunga3ColorIndex],scaleSteps3[bunga3ColorIndex]);


		// COLOR
		colorModifier1 = new org.andengine.c.a.e(new  org.andengine.c.a.g(colorMatrixRed1,	colorMatrixGreen1,colorMatrixBlue1));
		// Each modifier gets the same three matrix objects in a different rotation of red, green
		// and blue. The listener later rewrites those matrices in place.
		colorModifier2 = new org.andengine.c.a.e(new org.andengine.c.a.g(colorMatrixGreen2,colorMatrixBlue2, colorMatrixRed2));
		colorModifier3 = new org.andengine.c.a.e(new org.andengine.c.a.g(colorMatrixBlue3,colorMatrixRed3, colorMatrixGreen3));

		// set up the particle system
		org.andengine.opengl.c.a.a.a_2 blinkAtlas = new org.andengine.opengl.c.a.a.a_2(bV.g,25,25,org.andengine.opengl.c.f.b);
				
		org.andengine.opengl.c.c.c spriteBlinkTexture = org.andengine.opengl.c.a.a.b.a(blinkAtlas,this, "blink.png");				
		blinkAtlas.f();

		// The 25x25 blink atlas is loaded on the line above, before the particle system is built
		// from its region.
		particleSystem = new org.andengine.c.b.a_2(
				textureManager,	spriteBlinkTexture,	bV.f
				); 

		particleSystem.a(new org.andengine.c.b.c.c());
		particleSystem.a(new org.andengine.c.b.b.d());
		particleSystem.a(new org.andengine.c.b.c.e());
		particleSystem.a(new org.andengine.c.b.c.f());
		// Filters are created before being handed to the sprites and start disabled. The glitter
		// filter is built with -40 in all four values.
		particleSystem.j = false;

		// create the color filters
		colorFilter1 = new org.andengine.c.a.f(0.0f, 0.0f, 0.0f, 0.0f);
		colorFilter2 = new org.andengine.c.a.f(0.0f, 0.0f, 0.0f, 0.0f);
		colorFilter3 = new org.andengine.c.a.f(0.0f, 0.0f, 0.0f, 0.0f);
		glitterColorFilter = new org.andengine.c.a.f(-40f, -40f, -40f, -40f);

		// disable color filters by default
		colorFilter1.d = false;
		colorFilter2.d = false;
		colorFilter3.d = false;
		glitterColorFilter.d = false;

		// Each bokeh layer and the glitter sprite gets its own filter instance, so each can be
		// changed on its own.
		bunga1Sprite.a(colorFilter1);
		bunga2Sprite.a(colorFilter2);
		bunga3Sprite.a(colorFilter3);
		glitterSprite.a(glitterColorFilter);
		
		// Both flags are set only after every sprite, modifier and filter exists. The listener's
		// ready branch calls into all of them.
		engineReady = true;
		sceneReady  = true;
		// This second call takes the ready branch. It registers or unregisters the accelerometer,
		// sets the background preset, and pushes the remaining per-layer settings into the sprites
		// just built.
		onSharedPreferenceChanged(preferences,null);
						
		// Compares raw pixel dimensions. A square screen takes the landscape branch.
		android.util.DisplayMetrics metrics2 = getResources().getDisplayMetrics();
		screenHeight = metrics2.heightPixels;
		screenWidth = metrics2.widthPixels;

			
		if (screenHeight > screenWidth ) { 
			
			// portrait
			// set a viewport
			viewport.a(0f, 0f, cameraWidth, cameraHeight ); 
			// The portrait branch keeps the camera size from the options.
			landscape = false;
			
		} else {
			
			// landscape
			// set a viewport
			viewport.a(0f, 0f, cameraHeight, cameraWidth );
			// The landscape branch swaps the camera's width and height and zeroes the tilt start
			// and current values.
			landscape = true;
			
			this.baseWidth = 400f;
			this.tiltCurrentY = 0f;
			this.tiltStartX = 0f;
			this.tiltStartY = 0f;
			this.tiltCurrentX = 0f;
			
		}

		//record scaling factors
		scaleX = viewport.g() / (float)screenWidth;
		// Each ratio is a viewport.g() or viewport.h() reading divided by the screen's pixel size
		// on that axis. It is taken after the bounds are reset above.
		scaleY = viewport.h() / (float)screenHeight;
		
		
		// detect devices whose natural orientation is landscape
		WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    
	    // Compares the current rotation with the current configuration. A 0° or 180° rotation that
	    // reports landscape, or a 90° or 270° rotation that reports portrait, marks a device whose
	    // natural orientation is landscape.
	    Configuration config = getResources().getConfiguration(); 	    
	    int orientation = w.getDefaultDisplay().getRotation();
	    
	    if (((orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE) || ((orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT)) { 
	            this.orientationSign = 1; 
	            orientationIndex = 0;
	            this.rotationFactor = -1;
	    } else{ 
	            this.orientationSign = 0;
	            orientationIndex = 1;
	            this.rotationFactor = 1;
	    }					
		// Called last, after all resources and orientation fields are set.
		factory.a();
	}

	// scene creation
	@Override
	public final void a(org.andengine.e.c finish) {

		// Adds a RefreshHandler bound to this service to bV.m before the scene is handed on.
		bV.m.add(new RefreshHandler(this));

		// Passes on the scene that resource creation built. Its layers are attached in the next
		// step.
		finish.a(scene);

	}
		
	// attaches the layers to the scene
	@Override
	public final void a(org.andengine.e.d finish) {
		// The layers are passed to scene.b in this fixed order: glitter, background, bokeh layers
		// 3, 2, 1, then the blink particle system.
		scene.b(glitterSprite);
		scene.b(backgroundSprite);
		scene.b(bunga3Sprite);
		scene.b(bunga2Sprite);
		scene.b(bunga1Sprite);		
		scene.b(particleSystem);
		// Called only after all six layers are attached.
		finish.a();		
	}


	/**
	 * Reads the settings file on every call. The key argument is not consulted, so each change
	 * reapplies every setting. Until engineReady is set, only the fields that sprite construction
	 * reads are stored.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// The preset is stored as a string. A value that does not parse as an integer throws
		// NumberFormatException here. The preset must also be a valid index into alphaTable, which
		// has entries 0 to 10.
		final int thisColorPreset = Integer.valueOf( sharedPreferences.getString("backgroundColor", "0") );
		
		// Compared further down against dynamicColorEnabled, so the colour block reruns when this
		// preference flips.
		final  boolean newDynamicColorMode = sharedPreferences.getBoolean("enableDynamicColorMode", false);
		
		// tilt the display?
		enableTilt = sharedPreferences.getBoolean("enableTilt", true);
		// tilt the display vertically?
		enableTiltVertical = sharedPreferences.getBoolean("enableTiltVertical", true);
		
		// The three layer switches are passed to setRunning on each ready pass.
		showGlitter = sharedPreferences.getBoolean("showGlitter", true);
		showBunga1 = sharedPreferences.getBoolean("showBunga1", true);
		showBunga2 = sharedPreferences.getBoolean("showBunga2", true);
		showBunga3 = sharedPreferences.getBoolean("showBunga3", true);

		// Reset to false on every call. The values reach the sprites through setVisible in the
		// ready branch.
		bunga1Animate = false;
		bunga2Animate = false;
		bunga3Animate = false;

		// Fixed frame columns. With the tables used here, layers 1 and 2 resolve to 2000 and layer
		// 3 to 1000.
		bunga1Frame = 0;
		bunga2Frame = 0;
		bunga3Frame = 1;

		// The stored integers default to 40 and are kept as floats so they can be compared with
		// the alphaBunga fields.
		float alphabunga1 = (float) sharedPreferences.getInt("alphaBunga1",40) ;
		float alphabunga2 = (float) sharedPreferences.getInt("alphaBunga2",40) ;
		float alphabunga3 = (float) sharedPreferences.getInt("alphaBunga3",40) ;

		// Each branch below reads sensorManager, scene, the sprites and the filters. All of these
		// exist only after resource creation has finished.
		if (engineReady)			
		{
			// Is tilt enabled?
			if (enableTilt) { 
				// The accelerometer is sampled at UI rate while tilt is enabled. Turning tilt off
				// unregisters the same listener object.
				this.sensorManager.registerListener(sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
			} else {
				// Else, disable it
				this.sensorManager.unregisterListener(sensorListener); 
			}

			// update the background if required
			if (colorPreset != thisColorPreset) {

				// Only a preset that differs from the stored one reaches here. On the first ready
				// pass the stored -99 forces this path.
				colorPreset = thisColorPreset;

				// One preset index selects both the palette colour and the alpha from alphaTable.
				// For example, preset 1 uses alphaTable[1] = 0.3.
				scene.d = new org.andengine.c.d.a.a_2( ColorPalette.palette1[colorPreset]);
				
				backgroundSprite.a( ColorPalette.palette1[colorPreset] );
				backgroundSprite.h( alphaTable[colorPreset] );
				
				// On the first ready pass colorMode is still -1, so this matrix update is skipped.
				// The dynamic-colour block below sets the matrices instead.
				if (  colorMode == 2 ) {
				// Presets 0 and 9 get the alternate matrix values, written as 0 to 255 channel
				// values divided by 255. Every other preset goes back to the starting values from
				// the field initialisers.
				if (0 == colorPreset || 9 == colorPreset ) {

					colorMatrixRed1.a( 100f/255f,250f/255f,147f/255f,203f/255f,245f/255f,255f/255f );
					colorMatrixGreen1.a( 250f/255f,186f/255f,203f/255f,228f/255f,255f/255f,245f/255f );
					colorMatrixBlue1.a( 186f/255f,100f/255f,228f/255f,147f/255f,245f/255f,245f/255f );

					colorMatrixRed2.a( 100f/255f,250f/255f,147f/255f,203f/255f,245f/255f,255f/255f);
		    		colorMatrixGreen2.a( 250f/255f,186f/255f,203f/255f,228f/255f,255f/255f,245f/255f);
		    		colorMatrixBlue2.a( 186f/255f,100f/255f,228f/255f,147f/255f,245f/255f,245f/255f);
						
					colorMatrixRed3.a( 100f/255f,250f/255f,147f/255f,203f/255f,245f/255f,255f/255f );
					colorMatrixGreen3.a( 250f/255f,186f/255f,203f/255f,228f/255f,255f/255f,245f/255f );
					colorMatrixBlue3.a( 186f/255f,100f/255f,228f/255f,147f/255f,245f/255f,245f/255f );
										
				} else {
					// Reset the matrices to the default 
					colorMatrixRed1.a(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ); 
					// These are the same values the matrices were constructed with.
					colorMatrixGreen1.a(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
					colorMatrixBlue1.a(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);

					colorMatrixRed2.a(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
					colorMatrixGreen2.a(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
					colorMatrixBlue2.a(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);
					
					colorMatrixRed3.a(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
					colorMatrixGreen3.a(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
					colorMatrixBlue3.a(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);
					
				}
				}//colormode ==2
			}

			// dynamic color mode?						
			if (2 != colorMode   ||  dynamicColorEnabled != newDynamicColorMode ) {
				// Entered on the first ready pass because colorMode starts at -1, and later only
				// when the dynamic-colour preference changes. colorMode is set to 2 before the
				// checks, so the dynamic-colour flag picks which of the last two branches runs.
				this.dynamicColorEnabled = newDynamicColorMode;
				colorMode = 2;
				
				if ( colorMode == 0 ) {
					background.c(false);
					glitterSprite.c(false);
					backgroundSprite.c(false);
				} else if ( colorMode == 1 ) {
					colorMatrixRed1.a(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f );
		    		colorMatrixGreen1.a(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
		    		colorMatrixBlue1.a(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);

		    		colorMatrixRed2.a(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f );
		    		colorMatrixGreen2.a(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
		    		colorMatrixBlue2.a(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);
		    		
		    		colorMatrixRed3.a(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f );
		    		colorMatrixGreen3.a(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
		    		colorMatrixBlue3.a(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);
		    				
					background.c(false);

				} else if ( dynamicColorEnabled )
				{
					// change the colour matrix to reflect the background colour							
					if (0 == colorPreset || 9 == colorPreset ) {						
						colorMatrixRed1.a( 100f/255f,250f/255f,147f/255f,203f/255f,245f/255f,255f/255f );
						colorMatrixGreen1.a( 250f/255f,186f/255f,203f/255f,228f/255f,255f/255f,245f/255f );
						colorMatrixBlue1.a( 186f/255f,100f/255f,228f/255f,147f/255f,245f/255f,245f/255f );

						colorMatrixRed2.a( 100f/255f,250f/255f,147f/255f,203f/255f,245f/255f,255f/255f);
			    		colorMatrixGreen2.a( 250f/255f,186f/255f,203f/255f,228f/255f,255f/255f,245f/255f);
			    		colorMatrixBlue2.a( 186f/255f,100f/255f,228f/255f,147f/255f,245f/255f,245f/255f);
							
						colorMatrixRed3.a( 100f/255f,250f/255f,147f/255f,203f/255f,245f/255f,255f/255f );
						colorMatrixGreen3.a( 250f/255f,186f/255f,203f/255f,228f/255f,255f/255f,245f/255f );
						colorMatrixBlue3.a( 186f/255f,100f/255f,228f/255f,147f/255f,245f/255f,245f/255f );
																	
						
					} else {
						// Reset the matrices to the default 
						colorMatrixRed1.a(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f ); 
						colorMatrixGreen1.a(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
						colorMatrixBlue1.a(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);

						colorMatrixRed2.a(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
			    		colorMatrixGreen2.a(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f);
			    		colorMatrixBlue2.a(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f);
							
						colorMatrixRed3.a(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
						colorMatrixGreen3.a(0.0f, 0.0f,  1.0f, 0.0f, 0.0f, 1.0f);
						colorMatrixBlue3.a(0.0f,  1f , 0.0f, 0.0f, 1.0f, 0.0f);
						
						
					}



					// In dynamic mode, background.c gets true while the glitter and background
					// sprites get false. The non-dynamic branch inverts all three values.
					background.c(true);
					glitterSprite.c(false);
					backgroundSprite.c(false);
				}
				else {
					// Taken when dynamic colour is off.
					background.c(false);
					glitterSprite.c(true);
					backgroundSprite.c(true);
				}

			}

			//see if the visible state has changed
			bunga1Sprite.setRunning(showBunga1);
			// Runs on every ready pass, so each show preference reaches its layer even when
			// nothing else changed.
			bunga2Sprite.setRunning(showBunga2);
			bunga3Sprite.setRunning(showBunga3);

			// Receives the animate flags that every call sets to false above.
			bunga1Sprite.setVisible(bunga1Animate);
			bunga2Sprite.setVisible(bunga2Animate);
			bunga3Sprite.setVisible(bunga3Animate);

			// The type fields start at 0, so the first ready pass sets each layer's running mode
			// to 1. Later passes skip this.
			if (this.bunga1Type != Integer.valueOf(1) ) {
				this.bunga1Type = Integer.valueOf(1) ;
				bunga1Sprite.setRunningMode(bunga1Type);
			}
			if ( bunga2Type !=  Integer.valueOf(1) ){
				this.bunga2Type =  Integer.valueOf(1) ;
				this.bunga2Sprite.setRunningMode(this.bunga2Type); 
			}
			if (  this.bunga3Type !=  Integer.valueOf(1) ){
				this.bunga3Type =  Integer.valueOf(1);
				this.bunga3Sprite.setRunningMode(this.bunga3Type);
			}

			// Entered only when the stored effect type is not 0. It is then set to 0, and the
			// chain below picks the emitter class for that number.
			if (  this.bunga1EffectType != Integer.valueOf( 0 ) ) {
				this.bunga1EffectType = Integer.valueOf(0);

				// The new trajectory always spans bokehRow row 1: x from 0 to 800 at y 800.
				float left = bokehRow[1][0];
				float right = bokehRow[1][1];
				float top = bokehRow[1][2];
				float bottom = bokehRow[1][3];
										
				if ( this.bunga1EffectType == 0 ) {
					bunga1Sprite.source =  new Trajectory(left, right, top,bottom);

				} else if ( this.bunga1EffectType == 1 ) {
					 bunga1Sprite.source =  new PresetTrajectory(left, right, top,bottom);

				} else if ( this.bunga1EffectType == 2 ) {
					bunga1Sprite.source =  new LookupTrajectory(left, right, top,bottom, 1);
					
				} else if ( this.bunga1EffectType == 3 ) {
					bunga1Sprite.source =  new LookupTrajectory(left, right, top,bottom, 0);
				 				
				} else if ( this.bunga1EffectType == 4 ) {
					bunga1Sprite.source =  new GridTrajectory(left, right, top,bottom, true);
				 				
				} else if ( this.bunga1EffectType == 5 ) {
					bunga1Sprite.source =  new GridTrajectory(left, right, top,bottom, false);
				 				
				} else if ( this.bunga1EffectType == 6 ) {
					bunga1Sprite.source =  new SceneEdgeTrajectory(left, right, top,bottom, viewport);
									 				 				
				} else if ( this.bunga1EffectType == 7 ) {
					bunga1Sprite.source =  new SequenceTrajectory(left, right, top,bottom, 
							  TrajectoryData.pathXs1, TrajectoryData.pathYs1,3, 0);
				 				
				} else if ( this.bunga1EffectType == 8 ) {
					bunga1Sprite.source =  new CircleTrajectory(left, right, top,bottom);

				} else if ( this.bunga1EffectType == 9 ) {
					bunga1Sprite.source =  new SequenceTrajectory(left, right, top,bottom, 
							 TrajectoryData.pathXs7, TrajectoryData.pathYs7,1, 1);
				} 

				// resetAll runs before setBounds, and the bounds are set again from row 1 on the
				// new source.
				bunga1Sprite.resetAll();
				bunga1Sprite.source.setBounds(bokehRow[1][0],
						bokehRow[1][1],
						bokehRow[1][2],
						bokehRow[1][3]
								);
			}

			// Same selection as layer 1. Only the third argument of SequenceTrajectory for type 7
			// differs, 2 here instead of 3.
			if (  this.bunga2EffectType != Integer.valueOf( 0 ) ) {
				this.bunga2EffectType = Integer.valueOf(0);

				float left = bokehRow[1][0];
				float right = bokehRow[1][1];
				float top = bokehRow[1][2];
				float bottom = bokehRow[1][3];

				if ( this.bunga2EffectType == 0 ) {
					bunga2Sprite.source =  new Trajectory(left, right, top,bottom);

				} else if ( this.bunga2EffectType == 1 ) {
					 bunga2Sprite.source =  new PresetTrajectory(left, right, top,bottom);

				} else if ( this.bunga2EffectType == 2 ) {
					bunga2Sprite.source =  new LookupTrajectory(left, right, top,bottom, 1);
					
				} else if ( this.bunga2EffectType == 3 ) {
					bunga2Sprite.source =  new LookupTrajectory(left, right, top,bottom, 0);
				 				
				} else if ( this.bunga2EffectType == 4 ) {
					bunga2Sprite.source =  new GridTrajectory(left, right, top,bottom, true);
				 				
				} else if ( this.bunga2EffectType == 5 ) {
					bunga2Sprite.source =  new GridTrajectory(left, right, top,bottom, false);
				 				
				} else if ( this.bunga2EffectType == 6 ) {
					bunga2Sprite.source =  new SceneEdgeTrajectory(left, right, top,bottom, viewport);
									 				 				
				} else if ( this.bunga2EffectType == 7 ) {
					bunga2Sprite.source =  new SequenceTrajectory(left, right, top,bottom, 
							  TrajectoryData.pathXs1, TrajectoryData.pathYs1,2, 0);
				 				
				} else if ( this.bunga2EffectType == 8 ) {
					bunga2Sprite.source =  new CircleTrajectory(left, right, top,bottom);

				} else if ( this.bunga2EffectType == 9 ) {
					bunga2Sprite.source =  new SequenceTrajectory(left, right, top,bottom, 
							 TrajectoryData.pathXs7, TrajectoryData.pathYs7,1, 1);
				} 

				bunga2Sprite.resetAll();
				bunga2Sprite.source.setBounds(bokehRow[1][0],
						bokehRow[1][1],
						bokehRow[1][2],
						bokehRow[1][3]
								);
			}

			// Same selection as layer 2 for the third layer.
			if (  this.bunga3EffectType != Integer.valueOf( 0 ) ) {
				this.bunga3EffectType = Integer.valueOf(0);

				float left = bokehRow[1][0];
				float right = bokehRow[1][1];
				float top = bokehRow[1][2];
				float bottom = bokehRow[1][3];

				if ( this.bunga3EffectType == 0 ) {
					bunga3Sprite.source =  new Trajectory(left, right, top,bottom);

				} else if ( this.bunga3EffectType == 1 ) {
					 bunga3Sprite.source =  new PresetTrajectory(left, right, top,bottom);

				} else if ( this.bunga3EffectType == 2 ) {
					bunga3Sprite.source =  new LookupTrajectory(left, right, top,bottom, 1);
					
				} else if ( this.bunga3EffectType == 3 ) {
					bunga3Sprite.source =  new LookupTrajectory(left, right, top,bottom, 0);
				 				
				} else if ( this.bunga3EffectType == 4 ) {
					bunga3Sprite.source =  new GridTrajectory(left, right, top,bottom, true);
				 				
				} else if ( this.bunga3EffectType == 5 ) {
					bunga3Sprite.source =  new GridTrajectory(left, right, top,bottom, false);
				 				
				} else if ( this.bunga3EffectType == 6 ) {
					bunga3Sprite.source =  new SceneEdgeTrajectory(left, right, top,bottom, viewport);
									 				 				
				} else if ( this.bunga3EffectType == 7 ) {
					bunga3Sprite.source =  new SequenceTrajectory(left, right, top,bottom, 
							  TrajectoryData.pathXs1, TrajectoryData.pathYs1,2, 0);
				 				
				} else if ( this.bunga3EffectType == 8 ) {
					bunga3Sprite.source =  new CircleTrajectory(left, right, top,bottom);

				} else if ( this.bunga3EffectType == 9 ) {
					bunga3Sprite.source =  new SequenceTrajectory(left, right, top,bottom, 
							 TrajectoryData.pathXs7, TrajectoryData.pathYs7,1, 1);
				} 				

				bunga3Sprite.resetAll();
				bunga3Sprite.source.setBounds(bokehRow[1][0],
						bokehRow[1][1],
						bokehRow[1][2],
						bokehRow[1][3]
								);
			}
			
			// Scale fields start at 0, so the first ready pass sets speed scale bunga1Speeds[1] =
			// 200 on each layer.
			if ( this.bunga1Scale !=  Integer.valueOf( 1) ){
				this.bunga1Scale =  Integer.valueOf( 1) ;
				this.bunga1Sprite.setSpeedScale(bunga1Speeds[this.bunga1Scale]);
			}

			if ( this.bunga2Scale !=  Integer.valueOf( 1) ){
				this.bunga2Scale =  Integer.valueOf( 1) ;
				this.bunga2Sprite.setSpeedScale(bunga1Speeds[this.bunga2Scale]);
			}


			if ( this.bunga3Scale !=  Integer.valueOf( 1) ){
				this.bunga3Scale =  Integer.valueOf( 1) ;
				this.bunga3Sprite.setSpeedScale(bunga1Speeds[this.bunga3Scale]);
			}


			// Every layer gets frameDurations[1] = 10000 on each ready pass.
			bunga1Sprite.setFadeDuration(frameDurations[1]);
			bunga2Sprite.setFadeDuration(frameDurations[1]);
			bunga3Sprite.setFadeDuration(frameDurations[1]);

			// Reads bunga3Sizes by frame: 2000 for layers 1 and 2 (frame 0) and 1000 for layer 3
			// (frame 1). Assigned on each ready pass.
			bunga1Sprite.spawnInterval = bungaTables[1][2][this.bunga1Frame];
			bunga2Sprite.spawnInterval = bungaTables[1][2][this.bunga2Frame];
			bunga3Sprite.spawnInterval = bungaTables[1][2][this.bunga3Frame];
			
			// The not-ready branch already stored 0, so on the pass from resource creation these
			// image-index updates are skipped.
			if ( bunga1Mode != Integer.valueOf( 0 ) ) {
				bunga1Mode = Integer.valueOf(0);
				bunga1Sprite.setImageIndex(bunga1Mode);
			}

			if ( bunga2Mode != Integer.valueOf( 0 ) ){ 
				bunga2Mode = Integer.valueOf(0);
				bunga2Sprite.setImageIndex(bunga2Mode);
			}

			if ( bunga3Mode != Integer.valueOf( 0 ) ) {
				bunga3Mode = Integer.valueOf(0);
				bunga3Sprite.setImageIndex(bunga3Mode);
			}
			
			// Variant 2 and index 1 were seeded before the sprites were built, so this runs only
			// if the fields were changed elsewhere. It then restores row 1 bounds and the matching
			// drift range.
			if ( bunga1Variant != 2 ||  bunga1Index != 1) {
				bunga1Variant = 2;
				bunga1Index = 1;				
								
				// The bounds go on the layer's current source, which may be a trajectory replaced
				// in the effect block above.
				this.bunga1Sprite.source.setBounds(bokehRow[bunga1Index][0], 
						bokehRow[bunga1Index][1], 
						bokehRow[bunga1Index][2],
						bokehRow[bunga1Index][3]);

				 // Passes the same lookups as at construction: -20, 20, -110, -130 for index 1 and
				 // variant 2.
				 this.bunga1Sprite.setDriftRange(	 				
							bunga1OffsetsY[bunga1Index][bunga1Variant],
							bunga1OffsetsX[bunga1Index][bunga1Variant],
							bunga1SpreadX[bunga1Index][bunga1Variant],
							this.rotationTable[bunga1Index][bunga1Variant]	
							);

			}
		

			// Same restore for layer 2.
			if ( bunga2Variant != 2 ||  bunga2Index != 1) {
				bunga2Variant = 2;				
				bunga2Index = 1;
				
				this.bunga2Sprite.source.setBounds(bokehRow[bunga2Index][0], 
						bokehRow[bunga2Index][1], 
						bokehRow[bunga2Index][2],
						bokehRow[bunga2Index][3]);

				 this.bunga2Sprite.setDriftRange(	 				
							bunga1OffsetsY[bunga2Index][bunga2Variant],
							bunga1OffsetsX[bunga2Index][bunga2Variant],
							bunga1SpreadX[bunga2Index][bunga2Variant],
							this.rotationTable[bunga2Index][bunga2Variant]
							);
				
			}

			// Same restore for layer 3.
			if ( bunga3Variant != 2 ||  bunga3Index != 1 ) {
				bunga3Variant = 2;
				bunga3Index = 1;
				
				
				this.bunga3Sprite.source.setBounds(bokehRow[bunga3Index][0], 
						bokehRow[bunga3Index][1], 
						bokehRow[bunga3Index][2],
						bokehRow[bunga3Index][3]);

				 this.bunga3Sprite.setDriftRange(	 				
							bunga1OffsetsY[bunga3Index][bunga3Variant],
							bunga1OffsetsX[bunga3Index][bunga3Variant],
							bunga1SpreadX[bunga3Index][bunga3Variant],
							this.rotationTable[bunga3Index][bunga3Variant]
							);
				
			}
			
			// Exact float comparison works here because both sides come from the same stored
			// integer. Only a changed preference rescales the layer, e.g. 75 gives 0.75.
			if ( alphaBunga1 !=  alphabunga1) {
				this.alphaBunga1 = alphabunga1;
				this.bunga1Sprite.setScale(alphaBunga1/100f);
			}

			if ( alphaBunga2 !=  alphabunga2) {
				this.alphaBunga2 = alphabunga2;
				this.bunga2Sprite.setScale(alphaBunga2/100f);
			}

			if ( alphaBunga3 !=  alphabunga3) {
				this.alphaBunga3 = alphabunga3;
				this.bunga3Sprite.setScale(alphaBunga3/100f);

			}
		
			// Colour indexes are fixed at 2, 1 and 0 for layers 1, 2 and 3, matching the values
			// seeded before construction, so these blocks only fire if the fields differ.
			if ( bunga1ColorIndex != 2) {
				bunga1ColorIndex =2;
				this.bunga1Sprite.a_(scaleSteps4[bunga1ColorIndex],
						scaleSteps3[bunga1ColorIndex]);
			}

			// Index 1 passes 0.85 and 1.25.
			if ( bunga2ColorIndex != 1) {
				bunga2ColorIndex = 1;
				this.bunga2Sprite.a_(scaleSteps4[bunga2ColorIndex],
						scaleSteps3[bunga2ColorIndex]);
			}
			
			
			// Index 0 passes 0.55 and 0.7.
			if ( bunga3ColorIndex != 0) {
				bunga3ColorIndex = 0;
				this.bunga3Sprite.a_(scaleSteps4[bunga3ColorIndex],
						scaleSteps3[bunga3ColorIndex]);
			}
						
		} else { 

			// engine not ready yet: only store the values for resource creation
			bunga1Mode = 0;
			// These match the values the ready branch enforces, so the sprites are built with the
			// same lookups the listener would later apply.
			bunga2Mode = 0;
			bunga3Mode = 0;
			bunga1Index = 1;
			bunga2Index = 1;
			bunga3Index = 1;
			bunga1Variant = 2;
			bunga2Variant = 2;
			bunga3Variant = 2;
			
			// Stored here so the constructors' setScale calls use the saved alpha. The later ready
			// pass then finds no change and skips rescaling.
			alphaBunga1 = alphabunga1;
			alphaBunga2 = alphabunga2;
			alphaBunga3 = alphabunga3;

			// Select the scaleSteps pairs passed to each layer at construction.
			bunga1ColorIndex = 2;
			bunga2ColorIndex = 1;
			bunga3ColorIndex = 0;

		}

		
	}

}
