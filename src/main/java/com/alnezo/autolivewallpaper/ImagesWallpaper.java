/*
 * Runs a live wallpaper that shows the images of a folder, chosen in shared preferences, as a
 * slideshow with a transition effect between them. Each engine keeps two bitmap slots, current and
 * next, and a redraw posted every 40 ms while visible calls drawFrame. drawFrame counts the
 * interval down once per wall-clock second, then fades the active slot out while the other fades
 * in, loading a fresh random image into whichever slot has been emptied. The preference listener
 * and the surface callbacks reload the file list, and touch and offset events change when and
 * where the images are drawn.
 */
package com.alnezo.autolivewallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ImagesWallpaper extends WallpaperService {
	/**
	 * Created with the service, so it runs on the looper of the thread that builds the service,
	 * and every engine posts its redraws through it.
	 */
	private final Handler handler = new Handler();

	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Returns a new engine on each call, each with its own slots and settings but sharing the one
	 * handler.
	 */
	public Engine onCreateEngine() {
		return new SlideEngine();
	}


	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Holds the slideshow state for one wallpaper surface and listens for preference changes so
	 * the folder, recursion flag and interval take effect at once.
	 */
	class SlideEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		private Rect currentDstRect;
		private Rect currentSrcRect;
		private Bitmap currentBitmap = null;
		/**
		 * 0 swaps with no transition, 2 zooms and pans, 3 slides vertically, 4 slides
		 * horizontally, and any other value only cross-fades through alpha; the preference value
		 * 99 is replaced by a random 0 to 4 at each transition.
		 */
		private int effectType = 2; // kenburns
		private int interval = 30; // seconds
		private int currentIndex = -1;
		private int nextAlpha = 0;
		private int currentAlpha = 0;
		private int nextIndex = -1;
		/**
		 * Seconds left before the next transition; zero or below means the transition phase runs
		 * on every frame.
		 */
		private int countdown = 0;
		/**
		 * Seconds field of the wall clock at the last decrement, so countdown drops once per
		 * second however often frames are drawn.
		 */
		private int lastSecond = 0;
		/**
		 * Quick taps counted since the last second tick; two or more force an immediate
		 * transition.
		 */
		private int tapCount = 0;
		/**
		 * Keeps the effect preference from being reparsed on every frame of one transition, and
		 * for 99 keeps the random pick stable until the countdown resumes.
		 */
		private boolean effectChecked = false;
		private boolean noPathWarned = false;
		private boolean noImagesWarned = false;
		private boolean recursive;
		/**
		 * While activeSlot is 1 and fadeTarget is 2, the current image fades out as the next fades
		 * in; after the swap both roles flip.
		 */
		private int fadeTarget = 1; // 1 means the current image fades in,
									// 2 means the next image fades in
		private int activeSlot = 1; // 1 means the current image slot, 2 means
									// the preloaded next image slot

		private Bitmap nextBitmap = null;
		private Rect nextDstRect;
		private Rect nextSrcRect;
		private Paint paint;
		private int screenHeight;
		private int screenWidth;
		private ArrayList<String> imagePaths;
		private SharedPreferences prefs;
		/**
		 * Posted again at the end of every drawFrame while visible, which forms the 40 ms
		 * animation loop.
		 */
		private final Runnable redrawRunnable = new Runnable() {
			public void run() {
				drawFrame();
			}
		};

		private Random random = new Random();
		/**
		 * Launcher page position in the range 0 to 1, used to pan the images; 0.5 leaves them
		 * centered.
		 */
		private float xOffset;
		private float yOffset;
		private float nextZoom = 0;
		private float currentZoom = 0;
		private boolean visible;
		private String imagePath = "/";

		SlideEngine() {
			this.paint = new Paint();
		}

		/**
		 * Refills the current slot with a random image and resets its alpha and zoom; returns
		 * false if the list is empty or decoding fails, leaving the slot null so drawFrame retries
		 * later.
		 */
		private boolean loadCurrentImage() {
			if (!refreshImageList())
				return false;

			// Set before decoding, so the current slot becomes the fade-in target even when the
			// load fails.
			fadeTarget = 1;
			currentIndex = -1;
			if (imagePaths.size() <= 1) {
				// the only image
				currentIndex = 0;
			} else {
				try {
					// Redraws until it finds a file that still exists and is not the image held in
					// the next slot; with a single image, index 0 is used even if both slots show
					// it.
					currentIndex = random.nextInt(imagePaths.size());
					while (!new File(imagePaths.get(currentIndex)).exists()
							|| currentIndex == nextIndex) {
						currentIndex = random.nextInt(imagePaths.size());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A null bitmap from ImageUtils ends the load with false before any rectangle is built
			// from it.
			this.currentBitmap = (ImageUtils.decodeSampledBitmap(
					imagePaths.get(currentIndex),
					((int) (800 / ImageUtils.getScaleRatio(
							getApplicationContext(), 800))),
					Bitmap.Config.ARGB_8888, true));

			if (this.currentBitmap == null)
				return false;

			this.currentSrcRect = new Rect(0, 0, this.currentBitmap.getWidth(),
					this.currentBitmap.getHeight());

			// Without a transition the image appears at full opacity; every other effect starts it
			// transparent so the fade-in step can raise it.
			switch (effectType) {
			case 0: // no transition
				try {
					currentAlpha = 255;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			default:
				try {
					currentAlpha = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			}

			switch (effectType) {
			case 2: // kenburns
				try {
					currentZoom = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			default:
				try {
					currentZoom = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			}

			return true;
		}

		/**
		 * Mirrors loadCurrentImage for the next slot, avoiding the current slot's index, and for
		 * the zoom effect starts the image zoomed so it shrinks while shown.
		 */
		private boolean loadNextImage() {
			if (!refreshImageList())
				return false;

			fadeTarget = 2;
			nextIndex = -1;
			if (imagePaths.size() <= 1) {
				// the only image
				nextIndex = 0;
			} else {
				try {
					nextIndex = random.nextInt(imagePaths.size());
					while (!new File(imagePaths.get(nextIndex)).exists()
							|| currentIndex == nextIndex) {
						nextIndex = random.nextInt(imagePaths.size());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			nextBitmap = (ImageUtils.decodeSampledBitmap(
					imagePaths.get(nextIndex),
					((int) (800 / ImageUtils.getScaleRatio(
							getApplicationContext(), 800))),
					Bitmap.Config.ARGB_8888, true));
			if (nextBitmap == null)
				return false;

			nextSrcRect = new Rect(0, 0, nextBitmap.getWidth(),
					nextBitmap.getHeight());

			switch (effectType) {
			case 0:
				try {
					nextAlpha = 255;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			default:
				try {
					nextAlpha = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			}

			switch (effectType) {
			case 2: // kenburns
				try {
					// The next image starts zoomed by interval percent and shrinks 0.1 per frame
					// until it fits the screen.
					// For example, with interval 30 on a 1080 px wide screen it starts 1404 px
					// wide.
					nextZoom = interval;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			default:
				try {
					nextZoom = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			}

			return true;
		}

		/**
		 * Rebuilds the path list from scratch on every call, so deleted or added files are picked
		 * up; returns true only when at least one image was found.
		 */
		private boolean refreshImageList() {
			if (imagePaths != null)
				try {
					imagePaths.clear();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			imagePaths = new ArrayList<String>();

			if (imagePath.equalsIgnoreCase("")
					|| (!(new File(imagePath)).exists())) {
				// Each warning is shown once until a preference change clears the flags, since
				// this runs repeatedly from drawFrame while the list stays empty.
				if (noPathWarned)
					return false;

				noPathWarned = true;
                Toast.makeText(
                        ImagesWallpaper.this.getBaseContext(),
                        ImagesWallpaper.this.getString(R.string.app_msg_nopath),
                        Toast.LENGTH_SHORT).show();

				return false;
			} else {
				collectImages(imagePath, recursive);
				if (imagePaths.size() == 0) {
					if (noImagesWarned)
						return false;

					noImagesWarned = true;
                    Toast.makeText(
                            ImagesWallpaper.this.getBaseContext(),
                            ImagesWallpaper.this
                                    .getString(R.string.app_msg_noimages),
                            Toast.LENGTH_LONG).show();

					return false;
				}
				// Cleared on success so the folder becoming empty later warns again.
				noImagesWarned = false;
				return true;
			}
		}

		/**
		 * Scales the source to cover an nW by nH box keeping its aspect ratio, then centers it in
		 * the box. Example: 4000x3000 into 1080x1920 takes the portrait branch, giving width
		 * 1920*4000/3000 = 2560, which exceeds 1080, and height 1920, placed at left (1080-2560)/2
		 * = -740, top 0.
		 */
		public Rect computeFitRect(int srcWidth, int srcHeight, int nW, int nH,
				int boxWidth, int boxHeight) {
			int dstWidth;
			int dstHeight;
			if (srcWidth > srcHeight) {
				if (nW > nH) {
					dstHeight = nW * srcHeight / srcWidth;
					if (dstHeight < nH) {
						dstHeight = nH;
					}
					dstWidth = srcWidth * dstHeight / srcHeight;
				} else {
					dstWidth = nH * srcWidth / srcHeight;
					if (dstWidth < nW) {
						dstWidth = nW;
					}
					dstHeight = srcHeight * dstWidth / srcWidth;
				}
			} else {
				if (nW > nH) {
					dstWidth = nH * srcWidth / srcHeight;
					if (dstWidth < nW) {
						dstWidth = nW;
					}
					dstHeight = srcHeight * dstWidth / srcWidth;
				} else {
					dstHeight = nW * srcHeight / srcWidth;
					if (dstHeight < nH) {
						dstHeight = nH;
					}
					dstWidth = srcWidth * dstHeight / srcHeight;
				}
			}
			// Centering uses the screen size, so any zoom overflow is cropped equally on both
			// sides.
			Point leftUp = new Point((boxWidth - dstWidth) / 2,
					(boxHeight - dstHeight) / 2);
			return new Rect(leftUp.x, leftUp.y, leftUp.x + dstWidth, leftUp.y
					+ dstHeight);
		}

		/**
		 * Draws one frame: advances the countdown or transition, updates zoom and alpha, places
		 * both slots and draws them, then schedules the next frame.
		 */
		void drawFrame() {
			// Two quick taps zero the countdown, so this frame starts the next transition.
			if (tapCount >= 2) {
				try {
					tapCount = 0;
					countdown = 0;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					c.drawColor(Color.BLACK);

					if (imagePaths.size() > 0) {
						try {
							// Transition phase: runs on every frame until the fading slot reaches
							// zero alpha and countdown is restarted.
							if (countdown <= 0) {
								try {
									// Read once per transition; a non-numeric preference raises
									// NumberFormatException, caught below, and that frame skips
									// the transition step.
									if (!effectChecked) {
										effectChecked = true;
										effectType = Integer.parseInt(prefs
												.getString("effect", "2"));
										if (effectType == 99) {
											effectType = random.nextInt(5);
										}
									}

									// Current slot is fading out: the next image must be loaded
									// first so it can fade in beneath.
									if (activeSlot == 1) // current image
									{
										try {
											if (currentBitmap != null) {
												if (nextBitmap == null) {
													// preload the next image
													loadNextImage();
												}
												try {
													switch (effectType) {
													case 0: // no transition
														try {
															currentAlpha = 0;
															currentBitmap
																	.recycle();
															currentBitmap = null;
															activeSlot = 2;
															countdown = interval;
														} catch (Exception ex) {
															ex.printStackTrace();
														}
														break;
													default: // for other
																// effects,
																// quickly draw
																// the current
																// image
																// transparently
														if (currentAlpha > 0) {
															try {
																// Stepping 20 per 40 ms frame, a fade from 255 needs
																// 13 frames, about half a second.
																currentAlpha -= 20;
																if (currentAlpha < 0)
																	currentAlpha = 0;
															} catch (Exception ex) {
																ex.printStackTrace();
															}
														} else {
															try {
																currentBitmap
																		.recycle();
																currentBitmap = null;
																activeSlot = 2;
																countdown = interval;
															} catch (Exception ex) {
																ex.printStackTrace();
															}
														}
														break;
													}
												} catch (Exception ex) {
													ex.printStackTrace();
												}
											} else {
												// loading the current image
												// synchronously
												loadCurrentImage();
												// Restarting the countdown here gives the freshly
												// loaded image a full interval before it is faded
												// out.
												countdown = interval;
											}
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									} else if (activeSlot == 2) // next
																// preloaded
																// image
									{
										try {
											if (nextBitmap != null) {
												// The current slot was emptied by the last swap, so
												// it is refilled now and becomes the one fading in.
												if (currentBitmap == null)
													try {
														loadCurrentImage();
													} catch (Exception ex) {
														ex.printStackTrace();
													}

												try {
													switch (effectType) {
													case 0: // no transition
														try {
															nextAlpha = 0;
															nextBitmap.recycle();
															nextBitmap = null;
															activeSlot = 1;
															countdown = interval;
														} catch (Exception ex) {
															ex.printStackTrace();
														}
														break;
													default: // for other
																// effects,
																// quickly draw
																// the next
																// image
																// transparently
														if (nextAlpha > 0) {
															try {
																nextAlpha -= 20;
																if (nextAlpha < 0)
																	nextAlpha = 0;
															} catch (Exception ex) {
																ex.printStackTrace();
															}
														} else {
															try {
																nextBitmap
																		.recycle();
																nextBitmap = null;
																activeSlot = 1;
																countdown = interval;
															} catch (Exception ex) {
																ex.printStackTrace();
															}
														}
														break;
													}
												} catch (Exception ex) {
													ex.printStackTrace();
												}
											} else {
												loadNextImage();
												countdown = interval;
											}
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
								} catch (NumberFormatException ex) {
									ex.printStackTrace();
								}
							} else {
								// Lets the next transition read the effect preference again,
								// picking up changes or a new random effect.
								effectChecked = false;

								// Comparing the seconds field rather than elapsed time ticks the
								// countdown once per second change, and resets quick taps that
								// were not doubled within it.
								if (this.lastSecond != new Date().getSeconds()) {
									this.lastSecond = new Date().getSeconds();
									countdown--;
									tapCount = 0;
								}
							}

							// At 25 frames per second the current image grows by 2.5 percent of
							// the screen each second, while the next one shrinks toward a plain
							// fit at zero.
							if (effectType == 2) // kenburns
							{
								currentZoom += 0.1F;
								nextZoom = Math.max(0F, nextZoom - 0.1F);
							}

							// Only the slot named by fadeTarget is raised, by 20 per frame and
							// clamped at 255; the other slot is lowered in the transition step
							// above.
							if (effectType != 0) {
								// 0: no transition
								if (fadeTarget == 1) // showing the current
														// image
								{
									if (currentAlpha < 255) {
										currentAlpha += 20;
										if (currentAlpha > 255)
											currentAlpha = 255;
									}
								} else if (fadeTarget == 2) // show the next
															// image
								{
									if (nextAlpha < 255) {
										nextAlpha += 20;
										if (nextAlpha > 255)
											nextAlpha = 255;
									}
								}
							}

							if (this.currentBitmap != null) {
								try {
									int srcWidth = currentSrcRect.width();
									int srcHeight = currentSrcRect.height();
									// Enlarges the target box by currentZoom percent of the screen
									// on each axis before fitting.
									int nW = this.screenWidth
											+ (int) (this.currentZoom
													* this.screenWidth / 100F);
									int nH = this.screenHeight
											+ (int) (this.currentZoom
													* this.screenHeight / 100F);
									currentDstRect = computeFitRect(srcWidth,
											srcHeight, nW, nH, this.screenWidth,
											this.screenHeight);

									// Zoom effect: panning grows with the zoom, so at zoom 10 and
									// xOffset 0 the image shifts right by 0.5*50 = 25 px.
									if (effectType == 2)
										try {
											currentDstRect
													.offset(
															(int) (-(this.xOffset - 0.5F) * (currentZoom * 5F)),
															(int) yOffset);
										} catch (Exception e) {
											e.printStackTrace();
										}
									else
										try {
											// Pans across half of the overflow; a 1404 px wide
											// image on a 1080 px screen overflows by 324, so
											// xOffset 0 shifts it by 0.5*162 = 81 px.
											currentDstRect
													.offset(
															(int) (-(this.xOffset - 0.5F) * ((currentDstRect
																	.width() - this.screenWidth) / 2)),
															(int) yOffset);
										} catch (Exception e) {
											e.printStackTrace();
										}

									if (effectType == 3
											&& fadeTarget == 1) // slide from
																// top
									{
										try {
											// Moves the image from one full height above the
											// screen at alpha 0 down to its place at 255; for
											// height 1920 and alpha 120 the shift is 903 - 1920 =
											// -1017.
											currentDstRect
													.offset(
															0,
															currentAlpha
																	* currentDstRect
																			.height()
																	/ 255
																	- currentDstRect
																			.height());
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}

									if (effectType == 4
											&& fadeTarget == 1) // slide from
																// left
									{
										try {
											currentDstRect
													.offset(
															currentAlpha
																	* currentDstRect
																			.width()
																	/ 255
																	- currentDstRect
																			.width(),
															0);
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							if (nextBitmap != null) {
								try {
									int srcWidth = nextSrcRect.width();
									int srcHeight = nextSrcRect.height();
									int nW = this.screenWidth
											+ (int) (this.nextZoom
													* this.screenWidth / 100F);
									int nH = this.screenHeight
											+ (int) (this.nextZoom
													* this.screenHeight / 100F);
									nextDstRect = computeFitRect(srcWidth,
											srcHeight, nW, nH, this.screenWidth,
											this.screenHeight);

									if (effectType == 2)
										try {
											nextDstRect
													.offset(
															(int) (-(this.xOffset - 0.5F) * (nextZoom * 5F)),
															(int) yOffset);
										} catch (Exception e) {
											e.printStackTrace();
										}
									else
										try {
											nextDstRect
													.offset(
															(int) (-(this.xOffset - 0.5F) * ((nextDstRect
																	.width() - this.screenWidth) / 2)),
															(int) yOffset);
										} catch (Exception e) {
											e.printStackTrace();
										}

									if (effectType == 3
											&& fadeTarget == 2) // slide from
																// bottom
									{
										try {
											// Mirror of the slide above: starts one full height
											// below and rises as nextAlpha grows.
											nextDstRect
													.offset(
															0,
															nextDstRect
																	.height()
																	- nextAlpha
																	* nextDstRect
																			.height()
																	/ 255);
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}

									if (effectType == 4
											&& fadeTarget == 2) // slide from
																// right
									{
										try {
											nextDstRect
													.offset(
															nextDstRect
																	.width()
																	- nextAlpha
																	* nextDstRect
																			.width()
																	/ 255, 0);
										} catch (Exception ex) {
											ex.printStackTrace();
										}
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}

							// Drawn after placement so both slots appear at their new alpha and
							// position in the same frame.
							drawBitmaps(c);
						} catch (NumberFormatException ex) {
							ex.printStackTrace();
						}
					} else {
						// With no images, reloading is retried every frame and the slots are freed
						// while it keeps failing.
						if (!refreshImageList())
							try {
								clearBitmaps();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
					}
				}
				if (c != null) {
					try {
						holder.unlockCanvasAndPost(c);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				// Removing first keeps only one redraw pending, since drawFrame is also called
				// directly by offset, surface and visibility callbacks.
				handler.removeCallbacks(redrawRunnable);
				if (visible) {
					try {
						handler.postDelayed(redrawRunnable, 40L);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} catch (Throwable t) {
				// A throw inside the frame still releases a locked canvas, but skips the
				// reschedule above, so frames resume only when another callback calls drawFrame.
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
		}

		/**
		 * Next is drawn after current, so during a cross-fade it lies on top, each with its own
		 * alpha on the shared paint.
		 */
		void drawBitmaps(Canvas c) {
			if (currentBitmap != null) {
				paint.setAlpha(currentAlpha);
				c.drawBitmap(currentBitmap, currentSrcRect, currentDstRect,
						paint);
			}

			if (nextBitmap != null) {
				paint.setAlpha(nextAlpha);
				c.drawBitmap(nextBitmap, nextSrcRect, nextDstRect, paint);
			}
		}

		/**
		 * Adds files with png, jpg, jpeg or bmp extensions, compared in lower case, to imagePaths.
		 */
		void collectImages(String path, boolean recursive) {
			if (new File(path).listFiles() != null)
				for (File file : new File(path).listFiles()) {
					if (file.isFile()
							&& (file.getName().toLowerCase(Locale.getDefault())
									.endsWith(".png")
									|| file.getName()
											.toLowerCase(Locale.getDefault())
											.endsWith(".jpg")
									|| file.getName()
											.toLowerCase(Locale.getDefault())
											.endsWith(".jpeg") || file
									.getName().toLowerCase(Locale.getDefault())
									.endsWith(".bmp")))
						imagePaths.add(file.getAbsolutePath());
					else if (file.isDirectory()
							&& (!(path.equalsIgnoreCase("/")
									|| path.toLowerCase(Locale.getDefault())
											.equalsIgnoreCase(Environment
													.getExternalStorageDirectory()
													.getPath()) || !recursive)))
						collectImages(file.getAbsolutePath(), recursive);
				}
		}

		/**
		 * Returns the engine to its initial state so the next frame loads a current image from
		 * scratch.
		 */
		void clearBitmaps() {
			fadeTarget = 1;
			activeSlot = 1;

			if (currentBitmap != null) {
				try {
					currentBitmap.recycle();
					currentBitmap = null;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			if (nextBitmap != null) {
				try {
					nextBitmap.recycle();
					nextBitmap = null;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			currentAlpha = 0;
			nextAlpha = 0;
			currentZoom = 0;
			nextZoom = 0;
		}

		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			// A private preference file; the listener is removed in onDestroy.
			prefs = ImagesWallpaper.this.getSharedPreferences(
					"slideimageslivewallpapersettings", 0);
			prefs.registerOnSharedPreferenceChangeListener(this);
			// Called directly with a null key to load the initial settings before any change
			// arrives.
			onSharedPreferenceChanged(prefs, null);
			paint.setAntiAlias(true);
		}

		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(redrawRunnable);
			prefs.unregisterOnSharedPreferenceChangeListener(this);
			clearBitmaps();
		}

		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			// Only the horizontal offset is stored; it is read on the next frame drawn.
			this.xOffset = xOffset;
			drawFrame();
		}

		public void onSharedPreferenceChanged(SharedPreferences prefs,
				String key) {
			// Any preference change restarts the countdown at zero and re-enables both warnings.
			imagePath = prefs.getString("pathimages", "/");
			recursive = prefs.getBoolean("recursivepath", false);
			interval = prefs.getInt("interval", 30);
			countdown = 0;
			noPathWarned = false;
			noImagesWarned = false;
			refreshImageList();
		}

		public void onSurfaceChanged(SurfaceHolder holder, int format, int w,
				int h) {
			super.onSurfaceChanged(holder, format, w, h);
			screenWidth = w;
			screenHeight = h;
			// The screen size is set before drawing because computeFitRect depends on it.
			refreshImageList();
			drawFrame();
		}

		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Stops the loop because there is no surface to lock.
			visible = false;
			handler.removeCallbacks(redrawRunnable);
		}

		public void onTouchEvent(MotionEvent event) {
			// A press shorter than one second counts as a tap; a long press clears the count.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (event.getEventTime() - event.getDownTime() < 1000)
					tapCount++;
				else
					tapCount = 0;
			}

			super.onTouchEvent(event);
		}

		/**
		 * Becoming visible draws at once, which restarts the redraw loop.
		 */
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			if (!visible) {
				handler.removeCallbacks(redrawRunnable);
			} else {
				drawFrame();
			}
		}
	}
}
