/*
 * Builds a bitmap of the ImageView's current content with a jagged two-tone line drawn along each
 * of the four screen edges. draw sets up the paints the same way as the touch-based drawer, then
 * runs init and create for the left, right, top and bottom edges in that order, so later edges
 * paint over earlier ones where they meet at the corners. Each init stores a band 10% deep along
 * its edge in a Border field, and the matching create keeps its zigzag inside that band.
 */
package imaginary.electricscreenprank;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

public class DrawView
{
 private Canvas canvas;
        private ArrayList<Integer> coloursList;
        /**
         * Each holds one edge band and is rebuilt by its init on every draw.
         */
        private Border left,right,top,bottom;
        private Paint paint, paint2;
        private int width;
        private int height;
        private Bitmap myBitmap;
        private ImageView myImageView;

    public DrawView(Context context, ImageView imageView, ArrayList<Integer> coloursList) {
        this.coloursList = new ArrayList<Integer>();

        for (int i = 0; i < coloursList.size(); i++) {

            this.coloursList.add(coloursList.get(i));

        }

        paint = new Paint();
        paint2 = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);

        paint.setStyle(Paint.Style.STROKE);

        myImageView = imageView;
    }


    public Bitmap draw()
    {


        // A colour of 0 counts as unset and is replaced by the first list entry, so the colour
        // list must not be empty.
        if (Utils.myColour==0)
            Utils.myColour=this.coloursList.get(0);
        //setup paint and canvas
        if (Utils.isRandom)
            paint2.setColor(this.coloursList.get(randInt(0, this.coloursList.size() -1)));
        else
            paint2.setColor(Utils.myColour);
        paint2.setStrokeWidth(30);
        paint2.setAlpha(255);


        width = myImageView.getWidth();
        height = myImageView.getHeight();

        // width and height are read just above, and createBitmap rejects zero sizes, so draw must
        // run after the view has been laid out.
        myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        myBitmap.eraseColor(Color.TRANSPARENT);

        canvas = new Canvas(myBitmap);
        myImageView.draw(canvas);


        //create the four borders


        this.initBorderLeft();
        createBorderLeft(canvas);

        this.initBorderRight();
        createBorderRight(canvas);

        this.initBorderTop();
        createBorderTop(canvas);

        this.initBorderBottom();
        createBorderBottom(canvas);

        return myBitmap;
    }

    public Bitmap emptyBitmap(int thisWidth, int thisHeight){
        Bitmap bitmap = Bitmap.createBitmap(thisWidth, thisHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }

    /**
     * The band covers the full width, with y from 90% of the height down to the bottom edge; for a
     * height of 2000 that is y 1800 to 2000.
     */
    public void initBorderBottom ()
    {
        bottom = new Border();
        bottom.x = 0;
        bottom.y = height;
        bottom.maxX=width;
        bottom.maxY=height*90/100;








    }

    /**
     * Runs from the bottom-left corner to the bottom-right corner, with each point at a random y
     * inside the band.
     */
    public void createBorderBottom(Canvas canvas){
        int lastX= 0;
        int lastY=bottom.y;




        int newX=randInt(0, width);
        int newY=randInt(bottom.maxY, height);


        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);

        if(newX!=bottom.maxX) {

            // Stepping stops once x reaches 80% of the width. Because it only runs while x is
            // below that, the lower bound lastX never exceeds the 90% upper bound that randInt
            // needs. With a width of 1000, each step picks x from lastX to 900 until x is 800 or
            // more.
            while(newX <bottom.maxX*8/10) {

                lastX=newX;
                lastY=newY;
                newX=randInt(lastX, bottom.maxX*9/10);
                newY=randInt(bottom.maxY, height);
                canvas.drawLine(lastX,lastY,newX,newY,paint2);
                canvas.drawLine(lastX,lastY,newX,newY,paint);

            }
        }

        lastY=newY;
        lastX=newX;
        newY=height;
        newX=width;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }

    public void initBorderTop ()
    {
        top = new Border();
        top.x = 0;
        top.y = 0;
        top.maxX=width;
        top.maxY=height*10/100;



    }

    /**
     * Same zigzag as the bottom edge, but inside the top band from y 0 to 10% of the height,
     * ending at the top-right corner.
     */
    public void createBorderTop(Canvas canvas){
        int lastX= 0;
        int lastY= 0;
        int newX=randInt(top.x, top.maxX);
        int newY=randInt(top.y, top.maxY);


        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);

        if(newX!=top.maxX) {

            while(newX <top.maxX*8/10) {

                lastX=newX;
                lastY=newY;
                newX=randInt(lastX, top.maxX*9/10);
                newY=randInt(0, top.maxY);
                canvas.drawLine(lastX,lastY,newX,newY,paint2);
                canvas.drawLine(lastX,lastY,newX,newY,paint);

            }
        }

        lastY=newY;
        lastX=newX;
        newY=0;
        newX=width;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }

    /**
     * The band spans x from 90% of the width to the right edge, over the full height;
     * createBorderRight reads only maxX and maxY from it.
     */
    public void initBorderRight ()
    {
        right = new Border();
        right.x = width;
        right.y = width;
        right.maxX=width*9/10;
        right.maxY=height;



    }

    public void createBorderRight(Canvas canvas){
        int lastX= width;
        int lastY=0;
        int newX=randInt(right.maxX, width);
        int newY=randInt(0, right.maxY);


        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);

        if(newY!=right.maxY) {

            // The path walks downward: y never decreases and stays at or below 90% of the height.
            // Once y reaches 80%, the last segment goes to the bottom-right corner.
            while(newY <right.maxY*8/10) {

                lastX=newX;
                lastY=newY;
                newX=randInt(right.maxX, width);
                newY=randInt(lastY, right.maxY*9/10);
                canvas.drawLine(lastX,lastY,newX,newY,paint2);
                canvas.drawLine(lastX,lastY,newX,newY,paint);

            }
        }

        lastY=newY;
        lastX=newX;
        newY=height;
        newX=width;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }



    public void initBorderLeft ()
    {
        left = new Border();
        left.x = 0;
        left.y = 0;
            // width/10 is the band's inner boundary, for example 108 for a 1080-wide view.
            left.maxX=width/10;
            left.maxY=height;


    }

    /**
     * Mirrors the right edge: it runs from the top-left corner down through the left band to the
     * bottom-left corner at (0, height).
     */
    public void createBorderLeft(Canvas canvas){
        int lastX= 0;
        int lastY=0;
        int newX=randInt(0, left.maxX);
        int newY=randInt(0, left.maxY);


        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);

        if(newY!=left.maxY) {

            while(newY <left.maxY*8/10) {

                lastX=newX;
                lastY=newY;
                newX=randInt(0, left.maxX);
                newY=randInt(lastY, left.maxY*9/10);
                canvas.drawLine(lastX,lastY,newX,newY,paint2);
                canvas.drawLine(lastX,lastY,newX,newY,paint);

            }
        }

        lastY=newY;
        lastX=newX;
        newY=left.maxY;
        newX=0;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }

    /**
     * Returns a uniform value from min to max inclusive, using a new Random each time; min above
     * max makes nextInt throw.
     */
    public int randInt(int min, int max) {

        Random rand = new Random();

        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }
}
