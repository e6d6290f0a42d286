/*
 * Converts between frame coordinates and applet pixels, and draws the axes and the border. Iabs
 * and Iord round to whole pixels while Abs and Ord divide without rounding, so a round trip can
 * shift a point by up to half a pixel.
 */
package geo;

/**
 * Rep&egrave;re sur la surface de l'applet : origine au pixel (X0,Y0), unitex et unitey pixels
 * par unit&eacute;, surface de XMAX sur YMAX pixels ; les ordonn&eacute;es croissent vers le haut.
 */
public class Repere {
   public int X0,Y0,XMAX,YMAX;
   public double unitex,unitey;

   public Repere(int X0,int Y0,int XMAX,int YMAX,double unitex,double unitey) {
      // Delegates to the void method of the same name, which can also be called later to reset all
      // six values on this object.
      Repere(X0,Y0,XMAX,YMAX,unitex,unitey);
   }//Repere

   public void Repere(int X0,int Y0,int XMAX,int YMAX,double unitex,double unitey) {
      this.X0=X0;this.Y0=Y0;this.XMAX=XMAX;this.YMAX=YMAX;
      this.unitex=unitex;this.unitey=unitey;
   }//Repere

   public int Iabs(double x) { return (int)Math.round(X0+x*unitex); }
   /**
    * Screen Y grows downward, so y is subtracted: with Y0 = 100 and unitey = 10, y = 1 gives pixel
    * 90.
    */
   public int Iord(double y) { return (int)Math.round(Y0-y*unitey); }
   public double Abs(int X) { return (X-X0)/unitex; }
   public double Ord(int Y) { return (Y0-Y)/unitey; }

   public void trace(java.awt.Graphics g) {
      g.drawLine(0,Y0,XMAX,Y0);
      g.drawLine(X0,0,X0,YMAX);
   }//trace

   /**
    * drawRect covers width+1 pixels, so XMAX-1 keeps the right and bottom edges on the surface.
    */
   public void cadre(java.awt.Graphics g) { g.drawRect(0,0,XMAX-1,YMAX-1); }
}//Repere
