/*
 * Renders a lightning-style overlay on top of an ImageView. draw and draw2 copy what the view
 * currently shows into a new ARGB_8888 bitmap, draw one jagged line from each screen corner to the
 * touched point, and return that bitmap. Each corner has an init method that stores the corner and
 * the touch point in a Border field, and a create method that reads that Border, so init must run
 * first. draw uses the variant-1 paths, which start exactly at the corner; draw2 uses variant 2,
 * which starts at a random point on an edge near the corner. The view size, touch point, paints
 * and canvas live in fields shared by all these methods.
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

public class DrawOnTouch
{
    private Canvas canvas;
    /**
     * Own copy of the caller's colours. Index 0 is the default colour and any entry may be picked
     * at random, so the list must not be empty.
     */
    private ArrayList<Integer> coloursList;
    private Border left;
    private Border lTopC, rTopC, lBotC, rBotC;
    /**
     * paint is the 2-pixel white core and paint2 the 30-pixel coloured stroke. Every segment is
     * drawn with paint2 first and then paint on top, giving a white line inside a coloured band.
     */
    private Paint paint, paint2;
    /**
     * Set by each draw call before the init methods read them; width and height are taken from the
     * ImageView at that moment.
     */
    private int width, touchX;
    private int height,touchY;
    private Bitmap myBitmap;
    private ImageView myImageView;

    /**
     * Copies coloursList element by element, so later changes to the caller's list do not change
     * this one. Only the white core paint is fully set up here, because paint2's colour is chosen
     * on each draw.
     */
    public DrawOnTouch(Context context, ImageView imageView, ArrayList<Integer> coloursList) {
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


    /**
     * Same steps as draw, but it uses the variant-2 corner paths, which begin at a random edge
     * point near each corner.
     */
    public Bitmap draw2(int touchX, int touchY)
    {



        // A stored colour of 0 counts as unset and is replaced by the first list entry. This
        // writes shared static state that later draws also read.
        if (Utils.myColour==0)
            Utils.myColour=this.coloursList.get(0);
        //setup paint and canvas
        if (Utils.isRandom)
            paint2.setColor(this.coloursList.get(randInt(0, this.coloursList.size() -1)));
        else
            paint2.setColor(Utils.myColour);
        paint2.setStrokeWidth(30);
        // Set after the colour so that any alpha in the chosen colour is overridden and the stroke
        // is always opaque.
        paint2.setAlpha(255);

        this.touchX=touchX;
        this.touchY=touchY;
        width = myImageView.getWidth();
        height = myImageView.getHeight();

        // createBitmap rejects a zero width or height, so this throws if the ImageView has not
        // been laid out yet.
        myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        myBitmap.eraseColor(Color.TRANSPARENT);

        canvas = new Canvas(myBitmap);
        // Copies the view's current picture into the bitmap, so the bolts are drawn over it rather
        // than on a blank surface.
        myImageView.draw(canvas);


        //create the four corners


        this.initLeftTopCorner();
        createLeftTopCorner2(canvas);

        this.initRightTopCorner();
        createRightTopCorner2(canvas);

        this.initLeftBottomCorner();
        createLeftBottomCorner2(canvas);

        this.initRightBottomCorner();
        createRightBottomCorner2(canvas);

        return myBitmap;
    }


    /**
     * Returns a new bitmap on each call. The touch point must lie inside the view, because the
     * corner paths pick random values between it and each corner and randInt needs min not above
     * max.
     */
    public Bitmap draw(int touchX, int touchY)
    {
        if (Utils.myColour==0)
            Utils.myColour=this.coloursList.get(0);
        //setup paint and canvas
        if (Utils.isRandom)
            paint2.setColor(this.coloursList.get(randInt(0, this.coloursList.size() -1)));
        else
            paint2.setColor(Utils.myColour);
        paint2.setStrokeWidth(30);
        paint2.setAlpha(255);

        this.touchX=touchX;
        this.touchY=touchY;
        width = myImageView.getWidth();
        height = myImageView.getHeight();

        myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        myBitmap.eraseColor(Color.TRANSPARENT);

        canvas = new Canvas(myBitmap);
        myImageView.draw(canvas);


        //create the four corners


        this.initLeftTopCorner();
        // Each init runs right before its create, because the create reads, and may clamp, the
        // Border the init just built.
        createLeftTopCorner1(canvas);

        this.initRightTopCorner();
        createRightTopCorner1(canvas);

        this.initLeftBottomCorner();
        createLeftBottomCorner1(canvas);

        this.initRightBottomCorner();
        createRightBottomCorner1(canvas);

        return myBitmap;
    }

    /**
     * Neither reads nor changes the fields; it returns a fully transparent bitmap of the requested
     * size.
     */
    public Bitmap emptyBitmap(int thisWidth, int thisHeight){
        Bitmap bitmap = Bitmap.createBitmap(thisWidth, thisHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        return bitmap;
    }



    //RIGHT BOTTOM CORNER
    public void initRightBottomCorner ()
    {
        // x,y hold the bottom-right corner and maxX,maxY the touch point, so the path runs from
        // the corner to the touch.
        rBotC = new Border();
        rBotC.x = width;
        rBotC.y = height;
        rBotC.maxX=touchX;
        rBotC.maxY=touchY;

    }


    /**
     * Draws two segments: from the corner to a random point in the rectangle between the touch
     * point and the corner, then from that point to the touch point.
     */
    public void createRightBottomCorner1(Canvas canvas){
        int lastX= rBotC.x;
        int lastY=rBotC.y;
        int newX=randInt(rBotC.maxX, rBotC.x);
        int newY=randInt(rBotC.maxY, rBotC.y);


        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);

            lastX=newX;
            lastY=newY;
            newX=rBotC.maxX;
            newY=rBotC.maxY;
            canvas.drawLine(lastX,lastY,newX,newY,paint2);
            canvas.drawLine(lastX,lastY,newX,newY,paint);


    }


    public void createRightBottomCorner2(Canvas canvas){
        int lastX= rBotC.x;
        int lastY=rBotC.y;
        int newX=randInt(rBotC.maxX, rBotC.x);
        int newY=randInt(rBotC.maxY, rBotC.y);
        // The division happens before the multiplication, so for a 1080 by 1920 view the start
        // ranges are 0 to 810 and 0 to 1440.
        int randStartX=randInt(0,rBotC.x /4*3);
        int randStartY= randInt(0,rBotC.y /4*3);

        // The larger random value decides the edge. The start is on the bottom edge at x =
        // randStartX, or otherwise on the right edge at y = randStartY.
        if(randStartX> randStartY) {
            lastY = rBotC.y;
            lastX = randStartX;
            canvas.drawLine(lastX, lastY, newX, newY, paint2);
            canvas.drawLine(lastX, lastY, newX, newY, paint);


        } else {
            lastX = rBotC.x;
            lastY = randStartY;
            canvas.drawLine(lastX,lastY,newX,newY,paint2);
            canvas.drawLine(lastX,lastY,newX,newY,paint);}


        if (newY!=rBotC.maxY || newX!=rBotC.maxX) {

            while(newY<rBotC.maxY*7/10 &&  newX<rBotC.maxX*7/10) {

                lastX=newX;
                lastY=newY;
                // The lower bound newY - newY/4 lets a step fall back by up to a quarter; for
                // example, from 400 the next y is anywhere from 300 to maxY.
                newY=randInt(newY - newY/4, rBotC.maxY);
                newX=randInt(newX- newX/4, rBotC.maxX);
                canvas.drawLine(lastX,lastY,newX,newY,paint2);
                canvas.drawLine(lastX,lastY,newX,newY,paint);

            }
        }

        // Every create method ends with this segment to the touch point, so all four paths meet
        // there.
        lastY=newY;
        lastX=newX;
        newY=rBotC.maxY;
        newX=rBotC.maxX;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }



    //LEFT BOTTOM CORNER 1-2
    public void initLeftBottomCorner ()
    {
        lBotC = new Border();
        lBotC.x = 0;
        lBotC.y = height;
        lBotC.maxX=touchX;
        lBotC.maxY=touchY;
    }


    /**
     * Starts at the bottom-left corner. The first point has x between 0 and touchX and y between
     * touchY and the view height.
     */
    public void createLeftBottomCorner1(Canvas canvas){
        int lastX= lBotC.x;
        int lastY= lBotC.y;
        int newY=randInt(lBotC.maxY, lBotC.y);
        int newX=randInt(lBotC.x, lBotC.maxX);

        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);

        if(newX!=lBotC.maxX || newY!=lBotC.y) {

            while(newY >lBotC.maxY*3/10+lBotC.maxY &&  newX<lBotC.x*3/10) {

                lastX=newX;
                lastY=newY;
                newY=randInt(newY, lBotC.y);
                newX=randInt(newX, lBotC.maxX);
                canvas.drawLine(lastX,lastY,newX,newY,paint2);
                canvas.drawLine(lastX,lastY,newX,newY,paint);

            }
        }

        lastY=newY;
        lastX=newX;
        newY=lBotC.maxY;
        newX=lBotC.maxX;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }


    public void createLeftBottomCorner2(Canvas canvas){
        int lastX= lBotC.x;
        int lastY= lBotC.y;
        int randStartX;
        int randStartY;
        // The clamp writes into the Border, so with a touchY of 0 or less the final segment ends
        // at y = 1 instead of at the touch y.
        if(lBotC.maxY<=0)
            lBotC.maxY=1;
        int newY=randInt(lBotC.maxY, lBotC.y);
        int newX=randInt(lBotC.x, lBotC.maxX);

        // randStartX ranges over 0 to maxY/4 and randStartY over 0 to maxX/4; a touch at (400,
        // 800) gives 0 to 200 and 0 to 100.
        randStartX=randInt(0,lBotC.maxY/4);
        randStartY=randInt(0,lBotC.maxX/4);

        //set starting point
        if(randStartX> randStartY) {
            // Left-edge start in the lowest quarter of the view: a height of 1920 and a randStartX
            // of 150 give a start of (0, 1590).
            lastY = lBotC.y/4 *3 + randStartX;
            lastX = lBotC.x;
            canvas.drawLine(lastX, lastY, newX, newY, paint2);
            canvas.drawLine(lastX, lastY, newX, newY, paint);


        } else {
            // Bottom-edge start at x = randStartY.
            lastX = randStartY;
            lastY = height;
            canvas.drawLine(lastX,lastY,newX,newY,paint2);
            canvas.drawLine(lastX,lastY,newX,newY,paint);
        }


        //create path
        if(newY!=lBotC.maxY || newX!=lBotC.x) {

            while(newY<lBotC.maxY*7/10+lBotC.maxY &&  newX<lBotC.x*7/10) {
                lastX=newX;
                lastY=newY;
                newY=randInt(newY, lBotC.y);
                newX=randInt(newX, lBotC.maxX);

                canvas.drawLine(lastX,lastY,newX,newY,paint2);
                canvas.drawLine(lastX,lastY,newX,newY,paint);

            }
        }

        lastY=newY;
        lastX=newX;
        newY=lBotC.maxY;
        newX=lBotC.maxX;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }


    //RIGHT TOP CORNER

    public void initRightTopCorner ()
    {
        rTopC = new Border();
        rTopC.x = width;
        rTopC.y = 0;
        rTopC.maxX=touchX;
        rTopC.maxY=touchY;
    }


    /**
     * Starts at the top-right corner. The first point has x between touchX and the width and y
     * between 0 and touchY.
     */
    public void createRightTopCorner1(Canvas canvas){
        int lastX= rTopC.x;
        int lastY= rTopC.y;
        int newX=randInt(rTopC.maxX, rTopC.x);
        if(rTopC.maxY<=0)
            rTopC.maxY=1;
        int newY=randInt(rTopC.y, rTopC.maxY);


        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);

        if(newY!=rTopC.maxY || newX!=rTopC.x) {

            // Adds segments while y is below 30% of touchY and x is below 130% of touchX. x can
            // only grow toward the right edge and y only toward touchY; with a touchX of 500, any
            // x of 650 or more stops the loop.
            while(newY <rTopC.maxY * 3/10 && newX< rTopC.maxX *3/10 + rTopC.maxX) {

                lastX=newX;
                lastY=newY;
                newX=randInt(newX, rTopC.x);
                newY=randInt(newY, rTopC.maxY);
                canvas.drawLine(lastX,lastY,newX,newY,paint2);
                canvas.drawLine(lastX,lastY,newX,newY,paint);

            }
        }

        lastY=newY;
        lastX=newX;
        newY=rTopC.maxY;
        newX=rTopC.maxX;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }



    public void createRightTopCorner2(Canvas canvas){
        int lastX= rTopC.x;
        int lastY= rTopC.y;
        int newX=randInt(rTopC.maxX, rTopC.x);
        if(rTopC.maxY<=0)
            rTopC.maxY=1;
        int newY=randInt(rTopC.y, rTopC.maxY);
        int randStartX=randInt(0,rTopC.maxX/4);
        int randStartY=randInt(0,rTopC.maxY/4);

        if (randStartX>randStartY)
        {
            // Top-edge start in the rightmost quarter: a width of 1080 and a randStartX of 50 give
            // x = 860.
            lastX=rTopC.x/4*3 + randStartX;
            lastY=rTopC.y;
            canvas.drawLine(lastX,lastY,newX,newY,paint2);
            canvas.drawLine(lastX,lastY,newX,newY,paint);


        }
        else
        {
            // Right-edge start at y = randStartY.
            lastX=width;
            lastY=randStartY;
            canvas.drawLine(lastX,lastY,newX,newY,paint2);
            canvas.drawLine(lastX,lastY,newX,newY,paint);
        }

        // create path
        if (newY!=rTopC.maxY || newX!=rTopC.x) {

            // Same stepping as variant 1 but with a 70% limit; a touch at (400, 600) keeps looping
            // while y < 420 and x < 680.
            while(newY <rTopC.maxY * 7/10 && newX<rTopC.maxX *7/10 + rTopC.maxX) {

                lastX=newX;
                lastY=newY;
                newX=randInt(newX, rTopC.x);
                newY=randInt(newY, rTopC.maxY);
                canvas.drawLine(lastX,lastY,newX,newY,paint2);
                canvas.drawLine(lastX,lastY,newX,newY,paint);

            }
        }

        lastY=newY;
        lastX=newX;
        newY=rTopC.maxY;
        newX=rTopC.maxX;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }






    //LEFT TOP CORNER 1-2
    public void initLeftTopCorner ()
    {
        lTopC = new Border();
        lTopC.x = 0;
        lTopC.y = 0;
        lTopC.maxX=touchX;
        lTopC.maxY=touchY;
    }


    /**
     * Starts at the top-left corner. The first point lies anywhere in the rectangle between the
     * origin and the touch point.
     */
    public void createLeftTopCorner1(Canvas canvas){
        int lastX= 0;
        int lastY= 0;
        int newX=randInt(lTopC.x, lTopC.maxX);
        if(lTopC.maxY<=0)
            lTopC.maxY=1;
        int newY=randInt(lTopC.y, lTopC.maxY);


        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);

        if(newY!=lTopC.maxY || newX!=lTopC.maxX) {

            // Loops while both coordinates are below 30% of the touch point. Each step picks x and
            // y between their current values and the touch, so the path only moves toward it.
            while(newY <lTopC.maxY*3/10 && newX< lTopC.maxX *3/10) {

                lastX=newX;
                lastY=newY;
                newX=randInt(newX, lTopC.maxX);
                newY=randInt(newY, lTopC.maxY);


                canvas.drawLine(lastX,lastY,newX,newY,paint2);
                canvas.drawLine(lastX,lastY,newX,newY,paint);
            }
        }

        lastY=newY;
        lastX=newX;
        newY=lTopC.maxY;
        newX=lTopC.maxX;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }


    public void createLeftTopCorner2(Canvas canvas){
        int lastX= 0;
        int lastY= 0;
        int newX=randInt(lTopC.x, lTopC.maxX);
        if(lTopC.maxY<=0)
            lTopC.maxY=1;
        int newY=randInt(lTopC.y, lTopC.maxY);


        int randStartX=randInt(0,lTopC.maxX/4);
        int randStartY=randInt(0,lTopC.maxY/4);

        // Starts on the top edge at x = randStartX when that value is larger, otherwise on the
        // left edge at y = randStartY.
        if (randStartX>randStartY)
        {
            lastX=randStartX;
            lastY=0;
            canvas.drawLine(lastX,lastY,newX,newY,paint2);
            canvas.drawLine(lastX,lastY,newX,newY,paint);


        }
        else
        {
            lastX=0;
            lastY=randStartY;
            canvas.drawLine(lastX,lastY,newX,newY,paint2);
            canvas.drawLine(lastX,lastY,newX,newY,paint);
        }

        // create path
        if(newY!=lTopC.maxY || newX!=lTopC.maxX) {
            while (newY < lTopC.maxY * 7 / 10 && newX < lTopC.maxX * 7 / 10) {
                lastX=newX;
                lastY=newY;
                // Each step may fall back by up to a quarter; with a newX of 200 the next x is
                // anywhere from 150 to touchX. The loop stops once either coordinate reaches 70%
                // of its touch value.
                newX=randInt(newX- newX/4, lTopC.maxX);
                newY=randInt(newY- newY/4, lTopC.maxY);
                canvas.drawLine(lastX, lastY, newX, newY, paint2);
                canvas.drawLine(lastX, lastY, newX, newY, paint);

            }
        }

        lastY=newY;
        lastX=newX;
        newY=lTopC.maxY;
        newX=lTopC.maxX;
        canvas.drawLine(lastX,lastY,newX,newY,paint2);
        canvas.drawLine(lastX,lastY,newX,newY,paint);
    }







    /**
     * Returns a uniform value from min to max inclusive, so randInt(3, 5) gives 3, 4 or 5. Equal
     * bounds return min, and a min above max makes nextInt throw IllegalArgumentException. A new
     * Random is created on each call.
     */
    public int randInt(int min, int max) {

        Random rand = new Random();

        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }
}
