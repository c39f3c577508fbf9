/*
 * Holds one pen sample with its page identity, time, coordinates, force, angle and stroke phase,
 * plus absolute coordinates computed once when the full constructor runs.
 */
package com.midera.tqlpencomm;

public class Dot {

    // counter
   public int Counter;
    // section ID
   public int SectionID;
    // owner id
   public   int OwnerID;
    // book id
   public   int BookID;
    // page id
   public   int PageID;
    // time long
   public   long timelong;

   /**
    * x and y hold the integer parts of the coordinates, and fx and fy hold their hundredths, which
    * toAbsolute combines.
    */
   public   int x;
   public   int y;
   public   int fx;
   public   int fy;
   public   int force;
    // dot type
   public   enum  DotType {PEN_DOWN, PEN_MOVE, PEN_UP};
   public   DotType type;
   public   int angle;

      //absolute dot data for tqlpencomm
    public   float ab_x;
    public   float ab_y;

    /**
     * This constructor leaves ab_x and ab_y at zero, and assigning fields later does not recompute
     * them.
     */
    public Dot() {}


    public Dot(int Counter, int SectionID, int OwnerID, int BookID, int PageID, long timelong, int x, int y, int fx, int fy, int force, int angle, DotType dtype) {
        this.Counter = Counter;
        this.SectionID = SectionID;
        this.OwnerID = OwnerID;
        this.BookID = BookID;
        this.PageID = PageID;
        this.timelong = timelong;
        this.x = x;
        this.y = y;
        this.fx = fx;
        this.fy = fy;
        this.force = force;
        this.angle = angle;
        this.type = dtype;


        // For example, x=10 and fx=50 give 15 × 10.5 = 157.5.
        ab_x = toAbsolute(x,fx);
        ab_y = toAbsolute(y,fy);
    }



    @Override
    public String toString() {
        // The absolute coordinates are not printed.
        return "{Counter:" + Counter + "SectionID:" + SectionID + ", OwnerID:" + OwnerID + ", BookID:" + BookID + ", PageID:" + PageID +", timelong:" + timelong +   ", x:" + x + ", y:" + y + ", fx:"  + fx + ", fy:"+ fy + ", force:" + force  + ", type:" + type + ", angle:" + angle +  '}';
    }




       // combines the integer and hundredths parts of a coordinate and scales it
       public static float toAbsolute(int x, int fx) {
    // Dividing by a float keeps the fraction, where integer division would give zero for any fx
    // below 100.
    return 15.0f * (x + fx / (100.0f));
}
}
