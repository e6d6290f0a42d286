/*
 * Holds a segment whose ends are converted to pixels through R once, when they are set; a later
 * change of R does not move it until a setter is called again. Built from only a name and a frame,
 * it stays undefined and trace draws nothing.
 */
package geo;

/**
 * Segment de extr&eacute;mit&eacute;s (X1,Y1) et (X2,Y2) en pixels, trac&eacute; s'il est d&eacute;fini.
 */
public class Segment {
   public boolean defini;
   int X1,Y1,X2,Y2;
   Repere R;

   public Segment(String nom,Repere R) { this.R=R; }

   public Segment(pt A,pt B,String nom,Repere R) {
      this(nom,R);
      Segment(A,B);
   }//Segment

   public Segment(double x1,double y1,double x2,double y2,String nom,Repere R) {
      this(nom,R);
      Segment(x1,y1,x2,y2);
   }//Segment

   public void Segment(pt A,pt B) { Segment(A.x,A.y,B.x,B.y); }

   public void Segment(double x1,double y1,double x2,double y2) {
      Segment(R.Iabs(x1),R.Iord(y1),R.Iabs(x2),R.Iord(y2));
   }//Segment

   /**
    * Every setter ends here, the only place where defini becomes true.
    */
   public void Segment(int X1,int Y1,int X2,int Y2) {
      this.X1=X1;this.Y1=Y1;this.X2=X2;this.Y2=Y2;
      defini=true;
   }//Segment

   public void trace(java.awt.Graphics g) {
      if(defini) g.drawLine(X1,Y1,X2,Y2);
   }//trace
}//Segment
