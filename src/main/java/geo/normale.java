/*
 * Evaluates the normal density and the cumulative probability for m and s, and draws the density
 * curve across the width of R with its label beside the point x = m + s.
 */
package geo;

/**
 * Densit&eacute; de la loi normale de moyenne m et d'&eacute;cart type s, dans le rep&egrave;re R.
 */
public class normale {
   String nom;
   Repere R;
   double m,s;

   public normale(String nom,Repere R,double m,double s) {
      this.nom=nom;this.R=R;
      parametres(m,s);
   }//normale

   public void parametres(double m,double s) { this.m=m;this.s=s; }

   public double image(double x) {
      double z=(x-m)/s;
      return Math.exp(-z*z/2)/(s*Math.sqrt(2*Math.PI));
   }//image

   // fonction de r&eacute;partition : 1/2 + densit&eacute; * (z + z^3/3 + z^5/(3.5) + ...)
   public double integre(double x) {
      double z=(x-m)/s;
      // Beyond nine standard deviations, or when z is NaN as with s = 0 and x = m, the result is
      // set to 0 or 1 without running the series.
      if(!(Math.abs(z)<9)) return z<0 ? 0.0 : 1.0;
      double q=z*z, b=z, t=0, u=z;
      // b holds the next term z^(2k+1)/(3·5·…); the loop stops once adding it no longer changes u.
      // For example, z = 1 converges to about 1.4107, which gives 0.8413.
      for(int i=3;u!=t;i+=2) u=(t=u)+(b*=q/i);
      return 0.5+u*Math.exp(-q/2)/Math.sqrt(2*Math.PI);
   }//integre

   public void trace(java.awt.Graphics g) {
      for(int X=0;X<R.XMAX;X++)
         g.drawLine(X,R.Iord(image(R.Abs(X))),X+1,R.Iord(image(R.Abs(X+1))));
      if(!nom.equals("")) g.drawString(nom,R.Iabs(m+s)+5,R.Iord(image(m+s)));
   }//trace
}//normale
