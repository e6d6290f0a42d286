/*
 * Extends pt into a draggable point: zone grabs it when the mouse is within 4 pixels in both
 * directions, and bouge then moves it to the mouse position.
 */
package geo;

/**
 * Point que la souris d&eacute;place.
 */
public class pointlibre extends pt {
   public boolean deplace;

   public pointlibre(double x,double y,String nom,Repere R) { super(x,y,nom,R); }

   // la souris en (X,Y) est sur le point : il pourra &ecirc;tre d&eacute;plac&eacute;
   public boolean zone(int X,int Y) {
      boolean dessus=Math.abs(X-this.X)<=4 && Math.abs(Y-this.Y)<=4;
      // Only sets deplace; nothing in this class clears it.
      if(dessus) deplace=true;
      return dessus;
   }//zone

   public void bouge(int X,int Y) {
      if(deplace) point(R.Abs(X),R.Ord(Y));
   }//bouge
}//pointlibre
