package com.daldetia.countinglegend;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.SurfaceView;

//class to create individual Sprites, which will be mapped to sq array of Sprite.
public class Sprite {
	
	//Instances.
	float roundPx=7;//Around corners in the end
	float borderSizePx=7;//Around border size
	Bitmap bitmap;
	SurfaceView gameView;
	int width;
	int height;
	Paint paint;
	double scale;//just for the initiation before scale changes
	double scaleImage;
	
	//Constructor
	public Sprite(SurfaceView gameView, Bitmap cards_png, double cModelScale) {
		//bitmap img
		bitmap = cards_png;
		this.gameView = gameView;
		
		//H & W
		height = bitmap.getHeight() / 4;
		// The sheet is read as a grid of 13 columns by 4 rows, so one cell is a single card.
		width= bitmap.getWidth() / 13;
		this.scale=cModelScale;
		
		//adjust bitmap size in GUI by scale.
		this.scaleImage=1.5*cModelScale;
		
		//paint
		//scale corner radius and border size
		paint = new Paint();
		// Corners and border scale by cModelScale alone, while the image scales by 1.5 times that.
		// Example: a 7 px radius at scale 2 becomes 14 px, on a card drawn 3 times its cell width.
		this.roundPx=(float)scale*roundPx;
		this.borderSizePx=(float)scale*borderSizePx;
		
		System.out.println("Scale: "+scaleImage+" Width: "+width+" Scaled Width: "+(width*scaleImage) +" RoundPx: "+roundPx);
	}
	
	//instance method called upon by onDraw. put image on canvas
	public void onDraw(Canvas c, int nrow, int ncol, int x, int y) {
		//across whole bitmap img
		Rect src=new Rect(width*ncol, height*nrow, width*(ncol+1), height*(nrow+1));
		
		//across canvas board, scaled
		Rect dst=new Rect(x, y, (int)(x+width*scaleImage), (int)(y+height*scaleImage));
		
		//float copy for the rounded block
		RectF dst2=new RectF(dst);
		
		paint.setXfermode(null);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		
		//Create block shape in preparation for clipping.
		c.drawRoundRect(dst2, roundPx, roundPx, paint);
		
		// SRC_IN keeps bitmap pixels only where the black rounded shape was drawn, which clips the
		// corners. The paint is reused, so the mode stays set for the border stroke as well, until the
		// next call clears it.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		//draw image to canvas
		c.drawBitmap(bitmap, src, dst, paint);
		
		//2nd rect for border width
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderSizePx);
		c.drawRoundRect(dst2, roundPx, roundPx, paint);
		
	}
}
