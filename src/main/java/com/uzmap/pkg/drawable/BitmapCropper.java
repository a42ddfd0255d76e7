/*
 * Scales a bitmap so it covers a vwidth by vheight view and then cuts an equal margin from both
 * sides of the axis that overflows, which gives a centred crop. The static centerCrop flag picks
 * between two strategies. With the flag set, the scale follows whichever axis overflows the view.
 * With the flag clear, the bitmap always scales to the view width and only top and bottom are
 * trimmed. A null resource, or any exception during scaling or cropping, returns the input bitmap
 * unchanged.
 */
package com.uzmap.pkg.drawable;

import android.graphics.Bitmap;

/***
 * Bitmap crop utility
 */
public final class BitmapCropper {
	
	/**
	 * Package-level mutable switch that every call reads to choose the branch.
	 */
	static boolean centerCrop = true;
	
	/***
	 * 裁剪宽高并对图进行适配调整，最大范围适应最小尺寸
	 * @param resource 资源bmp
	 * @return 裁剪后的Bitmap
	 */
	public static Bitmap cropBitmap(Bitmap resource, int vwidth, int vheight) {
		float scale;
		int dwidth, dheight, dx = 0, dy = 0;
	    if (resource != null) {
	    	//居中裁剪
	    	if (centerCrop) {
	    		dwidth = resource.getWidth();
	    		dheight = resource.getHeight();
		       	// Cross-multiplied aspect comparison, which avoids division. For a 400x200 bitmap
		       	// in a 100x100 view, 40000 > 20000, so scale = 100/200 = 0.5 and dx = round((100 -
		       	// 200) * 0.5) = -50, which becomes 50. The scaled 200x100 bitmap is then cut from
		       	// x = 50 with width 200 - 100 = 100.
		       	if (dwidth * vheight > vwidth * dheight) {
		       		/**
					 * Landscape
					 * 1.显示View X轴方向铺满(高度不足则拉高)
					 * 2.居中截取宽度
					 */
		       		scale = (float) vheight / (float) dheight;
		        	dx = Math.round((vwidth - dwidth * scale) * 0.5f);
		            if (dx < 0) {
		            	dx = -dx;
		            }
		        } else {
		        	/**
					* Portrait
					* 1.显示View Y轴方向铺满(宽度不足则拉长)
					* 2.居中截取高度
					*/
		        	scale = (float) vwidth / (float) dwidth;
		            // For a 100x400 bitmap in a 100x100 view, scale = 1 and dy = round(-150) =
		            // 150, so the crop height is 400 - 300 = 100.
		            dy = Math.round((vheight - dheight * scale) * 0.5f);
		            if (dy < 0) {
		            	dy = -dy;
		            }
		        }
		       	
		       	try {
		       		dheight = Math.round(dheight * scale);
		       		dwidth = Math.round(dwidth * scale);
			        Bitmap scaledBmp = Bitmap.createScaledBitmap(resource, dwidth, dheight, false);
			        Bitmap finallyBmp = Bitmap.createBitmap(scaledBmp, dx, dy, scaledBmp.getWidth() - 2 * dx, scaledBmp.getHeight() - 2 * dy);
		            // createBitmap can hand back the source when the region covers all of it, so
		            // the scaled copy is recycled only when it differs from the result.
		            if (!finallyBmp.equals(scaledBmp)) {
		                scaledBmp.recycle();
		            }
		            resource = finallyBmp;
		        } catch (Exception e) {
		        }
	    	} else {
	    		try {
		        	int scaledHeight = vheight;
		        	int scaledWidth = vwidth;
		        	int dy2 = Math.round(resource.getHeight() * scaledWidth * 1.0f / resource.getWidth());//等比例缩放
		        	int dx2 = 0;
		        	
		            Bitmap scaledBmp = Bitmap.createScaledBitmap(resource, scaledWidth, dy2, false);//按宽度缩放
		            // For a 200x400 bitmap in a 100x100 view, the bitmap scales to 100x200 and dy2
		            // = 50. A bitmap shorter than the view gets dy2 = 0 and is kept whole.
		            dy2 = (scaledBmp.getHeight() - scaledHeight) / 2;
		            if (dy2 < 0) {
		            	dy2 = 0;
		            }
		            Bitmap finallyBmp = Bitmap.createBitmap(scaledBmp, dx2, dy2, scaledBmp.getWidth(), scaledBmp.getHeight() - 2 * dy2);
		            if (!finallyBmp.equals(scaledBmp)) {
		                scaledBmp.recycle();
		            }
		            resource = finallyBmp;
		        } catch (Exception e) {
		        }
			}
	    }
	    return resource;
	}
	
}
