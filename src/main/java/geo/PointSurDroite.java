/*
 * Builds on a draggable point: each mouse position is projected orthogonally onto line d, then
 * stored through point, so the pixel follows.
 */
package geo;

/**
 * Point mobile qui reste sur la droite d.
 */
public class PointSurDroite extends pointlibre {
   Droite d;

   public PointSurDroite(double x,double y,Droite d,String nom,Repere R) {
      super(x,y,nom,R);
      this.d=d;
   }//PointSurDroite

   // projection sur d du point montr&eacute; par la souris
   public void bouge(int X,int Y) {
      if(!deplace) return;
      double x=R.Abs(X), y=R.Ord(Y);
      // With k = (a x + b y + c)/(a²+b²), from pixel (120,100) in a frame at (100,100) with 10 px
      // per unit, the point (2,0) on y = x gives k = 1 and the result (1,1).
      double k=(d.a*x+d.b*y+d.c)/(d.a*d.a+d.b*d.b);
      point(x-k*d.a,y-k*d.b);
   }//bouge

   // nouveau pixel apr&egrave;s un changement du rep&egrave;re
   public void point() { point(x,y); }
}//PointSurDroite
