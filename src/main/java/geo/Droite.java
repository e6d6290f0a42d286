/*
 * Stores the coefficients a, b, c that PointSurDroite reads to project points onto the line.
 */
package geo;

/**
 * Droite d'&eacute;quation a x + b y + c = 0.
 */
public class Droite {
   double a,b,c;

   public Droite(double a,double b,double c,String nom,Repere R) {
      this.a=a;this.b=b;this.c=c;
   }//Droite
}//Droite
