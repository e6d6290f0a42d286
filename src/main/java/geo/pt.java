/*
 * Keeps a named point both in frame coordinates and in pixels; point keeps the two in step, and
 * trace draws a 3-pixel square with the name offset up and to the right.
 */
package geo;

/**
 * Point de coordonn&eacute;es (x,y) dans le rep&egrave;re R, au pixel (X,Y).
 */
public class pt {
   public double x,y;
   public int X,Y;
   String nom;
   Repere R;

   public pt(double x,double y,String nom,Repere R) {
      // R must be assigned before point runs, because point converts through it.
      this.nom=nom;this.R=R;
      point(x,y);
   }//pt

   public pt(String nom,Repere R) { this(0.0,0.0,nom,R); }

   public void point(double x,double y) {
      this.x=x;this.y=y;
      X=R.Iabs(x);Y=R.Iord(y);
   }//point

   public void trace(java.awt.Graphics g) {
      g.fillRect(X-1,Y-1,3,3);
      if(!nom.equals("")) g.drawString(nom,X+4,Y-4);
   }//trace
}//pt
