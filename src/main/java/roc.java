/**
 * Repr&eacute;sentation de deux densit&eacute;s de probabilit&eacute; normales
 * et de la courbe ROC associ&eacute;e.
 */
public class roc extends java.applet.Applet
             implements java.awt.event.MouseListener,
                        java.awt.event.MouseMotionListener,
                        java.awt.event.ActionListener
{
   /**
    * Fixed serialization identifier for the applet class.
    */
   static final long serialVersionUID = 180214L;

   /**
    * Off-screen buffer that paint draws into; its Graphics is kept in g and the finished image is
    * copied to the screen by one drawImage call at the end of paint.
    */
   java.awt.Image img;
   java.awt.Graphics g;

   /**
    * Screen position where the "point mobile" label is drawn, set by mouseMoved to the cursor plus
    * (2,8); X=-1 means no label is pending, and paint resets it after drawing the label once.
    */
   int X,Y;
   int Xp,Yp; // position pr&eacute;c&eacute;dente du point montr&eacute; par la souris
   // Rep&egrave;res des deux densit&eacute;s (R, R1) et de la courbe ROC (R2)
   geo.Repere R, R1, R2;
   geo.Droite xpx, xpx1, xpx2; // axe des x (axe des y inutile)
   geo.pt A1; // report du point x dans le second rep&egrave;re
   geo.pt B; // point de la courbe ROC correspondant &agrave; x
   geo.pt M; // point courant de la courbe ROC
   geo.PointSurDroite A,A2;
   geo.pointlibre O,I,O1,O2;
   geo.Segment S,S1,S2X,S2Y;
   geo.normale cf,cf1;
   /**
    * Set to 0 by mousePressed, back to 1 by mouseReleased, to 2 by actionPerformed, and paint
    * turns 2 into 1 after one repositioning pass.
    */
   int modepaint;       // modepaint=0 : d&eacute;placement d'un point en cours
                        // modepaint=1 : affichage simple
                        // modepaint=2 : nouveaux param&egrave;tres des normales
   int gw,gh;           // pour g&eacute;rer les changements de taille de la fen&ecirc;tre

   // Param&egrave;tres des normales, saisis par l'utilisateur
   java.awt.Button ok;
   java.awt.TextField tm,ts,tm1,ts1;
   int arrond;        // nombre de d&eacute;cimales
   double darrond;    // 10^arrond, calcul une seule fois &agrave; partir de arrond
   double m,s,m1,s1;
   double unite;

   // Lecture d'un double ou d'un entier dans les param&egrave;tres <param>
   private double gparm(String nom, double def) {
      // When the parameter is absent, getParameter returns null and parseDouble throws
      // NullPointerException; without an applet stub, as when started from main, getParameter
      // itself throws it. Either way, and on unparsable text, the default is returned.
      try { def=Double.parseDouble(getParameter(nom)); }
      catch (NullPointerException e) {} catch (NumberFormatException e) {}
      return def;
   }//gparm

   private int gparmi(String nom, int def) {
      // Same fallback for integers, so for example dec="2.5" fails parseInt and keeps the default
      // 4.
      try { def=Integer.parseInt(getParameter(nom)); }
      catch (NullPointerException e) {} catch (NumberFormatException e) {}
      return def;
   }//gparmi

   private java.awt.TextField
   instaltf(String texte, double def) {
      // The applet's default flow layout places components in the order they are added, so each
      // label sits just before its field and the fields appear as m, s, m1, s1, then Ok.
      add(new java.awt.Label(texte+" ="));
      java.awt.TextField tf=new java.awt.TextField(Double.toString(def),4);
      add(tf);
      return tf;
   }//instaltf

   public void init() {
     setFont(new java.awt.Font("Arial",java.awt.Font.BOLD,12));
     setBackground(java.awt.Color.white);
     // Starting in mode 1 makes the first paint skip the repositioning block.
     modepaint=1;
     addMouseMotionListener(this);
     addMouseListener(this);
     m=gparm("m",1.0);
     tm=instaltf("m",m);
     s=gparm("s",0.4);
     ts=instaltf("s",s);
     m1=gparm("m1",1.5);
     tm1=instaltf("m1",m1);
     s1=gparm("s1",0.4);
     ts1=instaltf("s1",s1);
     arrond=gparmi("dec",4);
     // For example dec=4 gives darrond=10000; a negative dec leaves darrond unset, and sarrondi
     // then skips rounding.
     if(arrond>=0) darrond = Math.pow(10,arrond);
     add(ok=new java.awt.Button("Ok"));ok.addActionListener(this);
     unite=gparm("unite",150);
   }//init

   /**
    * paint redraws the whole buffer, so update skips the usual background clear and just paints.
    */
   public void update(java.awt.Graphics g) { paint(g); }

// arrondi : si arrond>=0, arrondi par d&eacute;faut &agrave; arrond d&eacute;cimales
   private String sarrondi(double a) {
     // floor rounds toward negative infinity: with arrond=2, 0.129 gives floor(12.9)/100 = 0.12,
     // but -0.121 gives floor(-12.1)/100 = -0.13.
     if(arrond>=0) a=Math.floor(a*darrond)/darrond;
     return Double.toString(a);
   }//sarrondi

   public void paint(java.awt.Graphics Gre) {
      int x0;
      // Runs on the first paint and whenever the window size changes; otherwise the existing
      // buffer and frames are reused.
      if(img==null || gw != getSize().width || gh != getSize().height) { // autres cas : inutile
          gw=getSize().width;gh=getSize().height;
          if(img==null) {
              // x0 is shared by R and R1, so the two density plots start at the same horizontal
              // position.
              x0=gparmi("OX",20);
              R= new geo.Repere(x0,gparmi("OY",150),getSize().width,
                                getSize().height,unite,unite);
              O=new geo.pointlibre(0.0,0.0,"O",R);
              xpx=new geo.Droite(0.0,1.0,0.0,"",R);
              A=new geo.PointSurDroite(gparm("x",0.5),0.0,xpx, "x",R);
              I=new geo.pointlibre(1.0,1.0,"I",R);
              // getParameter can either return null or throw; both cases leave an empty name.
              String nom="";
              try { nom=getParameter("nom"); }
              catch (NullPointerException e) {}
              if(nom==null) nom="";
              cf=new geo.normale(nom,R,m,s);
              S=new geo.Segment("",R);
              // Second rep&egrave;re
              R1= new geo.Repere(x0,gparmi("O1Y",350),getSize().width,
                                 getSize().height,unite,unite);
              O1=new geo.pointlibre(0.0,0.0,"O1",R1);
              xpx1=new geo.Droite(0.0,1.0,0.0,"",R1);
              // A1 copies A's coordinates into the second frame, so one threshold x is shown on
              // both density plots.
              A1=new geo.pt(A.x,A.y,"x",R1);
              String  nom1="";
              try { nom1=getParameter("nom1"); }
              catch (NullPointerException e) {}
              if(nom1==null) nom1="";
              cf1=new geo.normale(nom1,R1,m1,s1);
              S1=new geo.Segment("",R1);
              // troisi&egrave;me rep&egrave;re
              double unite_2=gparm("unite2",150);
              R2= new geo.Repere(gparmi("O2X",400),gparmi("O2Y",250),getSize().width,
                                 getSize().height,unite_2,unite_2);
              xpx2=new geo.Droite(0.0,1.0,0.0,"",R2);
              O2=new geo.pointlibre(0.0,0.0,"O2",R2);
              A2=new geo.PointSurDroite(1.0,0.0,xpx2,"I",R2);
              S2X=new geo.Segment(O2,A2,"",R2);
              S2Y=new geo.Segment(0.0,0.0,0.0,1.0,"",R2);
              B=new geo.pt("",R2);
              M=new geo.pt("",R2);
          }
          // The new buffer matches the new size, and R and R1 are rebuilt around the current
          // screen positions of their origins. R1 takes R's units, so both densities keep one
          // scale, while R2 is not rebuilt here.
          img=createImage(gw,gh); // aux nouvelles dimensions
          g=img.getGraphics();
          R.Repere(R.Iabs(O.x),R.Iord(O.y),gw,gh,R.unitex,R.unitey);
          R1.Repere(R1.Iabs(O1.x),R1.Iord(O1.y),gw,gh,R.unitex,R.unitey);
      }
      // effacement
      g.setColor(java.awt.Color.white);
      g.fillRect(0,0,R.XMAX,R.YMAX);
      // Repositionnement
      if(modepaint==0 || modepaint==2) {
          // Only one change is applied per paint, in the priority O, then O1, then I.
          if(O.deplace || I.deplace || O1.deplace) { // on a d&eacute;plac&eacute; O, O1 ou I
             if(O.deplace) R.Repere(R.Iabs(O.x),R.Iord(O.y),getSize().width,
                             getSize().height,R.unitex,R.unitey);
             else if(O1.deplace) R1.Repere(R1.Iabs(O1.x),R1.Iord(O1.y),getSize().width,
                             getSize().height,R.unitex,R.unitey);
             else {
                 if(I.x>0 && I.y>0) {
                    double rx=R.Iabs(I.x)-R.X0;
                    double ry=R.Y0-R.Iord(I.y);
                    R.Repere(R.X0,R.Y0,getSize().width,getSize().height,rx,ry);
                    R1.Repere(R1.X0,R1.Y0,getSize().width,getSize().height,rx,ry);
                 }
             }
          } else { // d&eacute;placement &eacute;ventuel de O2 ou A2
             if(O2.deplace)
                R2.Repere(R2.Iabs(O2.x),R2.Iord(O2.y),getSize().width,
                             getSize().height,R2.unitex,R2.unitey);
             else if(A2.deplace) { // refaire R2
               double rx2=R2.Iabs(A2.x)-R2.X0;
               // A2 sets one unit for both axes of R2, keeping the ROC square; offsets of 10
               // pixels or less are refused.
               if(rx2>10) R2.Repere(R2.Iabs(O2.x),R2.Iord(O2.y),getSize().width,
                             getSize().height,rx2,rx2);
             }
          }
          // replacement des points dans leurs rep&egrave;res
          O.point(0.0,0.0); I.point(1.0,1.0); A.point();
          O1.point(0.0,0.0); A1.point(A.x,A.y);
          O2.point(0.0,0.0); A2.point(1.0,0.0);
          S2X.Segment(O2,A2); S2Y.Segment(0.0,0.0,0.0,1.0);
          // Mode 2 lasts for a single repaint.
          if(modepaint==2) modepaint=1;
      }
      //////////// Trac&eacute;s
      g.setColor(java.awt.Color.black);
      if(modepaint==1 && X>0) {
         g.drawString("point mobile",X,Y);
         Xp=X;Yp=Y;X=-1;
      }

      g.setColor(java.awt.Color.cyan);
      // Shades the area under the first density to the right of the threshold A, one vertical
      // segment per pixel column, clamped to 0 when A is left of the window.
      int xd=Math.max(A.X,0);
      int xf=getSize().width;
      S.defini=true;
      for(int xp=xd;xp<xf;xp++) {
         int yp=R.Iord(cf.image(R.Abs(xp)));
         S.Segment(xp,R.Y0,xp,yp); // trac&eacute; de l'intervalle
         S.trace(g);
      }
      // Each ROC axis is drawn in the colour of the density it measures.
      S2X.trace(g);
      // Deuxi&egrave;me courbe
      g.setColor(java.awt.Color.yellow);
      xd=Math.max(A1.X,0);
      xf=getSize().width;
      S1.defini=true;
      for(int xp=xd;xp<xf;xp++) {
         int yp=R1.Iord(cf1.image(R1.Abs(xp)));
         S1.Segment(xp,R1.Y0,xp,yp);
         S1.trace(g);
      }
      S2Y.trace(g);

      // Rep&egrave;re
      g.setColor(java.awt.Color.red);
      R.trace(g);
      O.trace(g);
      I.trace(g);
      A.trace(g);
      //Rep&egrave;re inf&eacute;rieur
      R1.trace(g);
      O1.trace(g);
      O2.trace(g);
      A2.trace(g);

      // trac&eacute; des normales <cf> et <cf1>
      g.setColor(java.awt.Color.blue);
      cf.trace(g);
      g.setColor(java.awt.Color.green);
      cf1.trace(g);
      // Trac&eacute; de la courbe ROC
      g.setColor(java.awt.Color.lightGray);
      // xd is assigned here, but the loop below starts at 0.
      xd=Math.max(A1.X,0);
      // Samples twice the window width of R2 columns; each abscissa x gives the point (1-F(x),
      // 1-G(x)), drawn as separate points rather than joined.
      xf=2*getSize().width;
      for(int xp=0;xp<xf;xp++) {
          double x=R2.Abs(xp);
          M.point(1.0-cf.integre(x), 1.0-cf1.integre(x));
          M.trace(g);
      }
      // Point correspondant &agrave; x s&eacute;lectionn&eacute; &agrave; la souris
      g.setColor(java.awt.Color.black);
      // Tail probabilities beyond the threshold; B places them on the ROC curve, so B moves as A
      // is dragged.
      double yp=1.0-cf.integre(A.x);
      double yp1=1.0-cf1.integre(A1.x);
      B.point(yp,yp1);
      B.trace(g);
      A1.trace(g);
      R.cadre(g);
      // Valeurs
      double y=cf.image(A.x);
      double y1=cf1.image(A1.x);
      g.drawString("x = "+sarrondi(A.x)+
                   "          f (x) = "+sarrondi(y)+
                   "     Proba = "+sarrondi(yp)+
                   "          g (x) = "+sarrondi(y1)+
                   "     Proba = "+sarrondi(yp1),
                   10, getSize().height-10);
      Gre.drawImage(img,0,0,this);
   }//paint

   /**
    * A press on any handle enters drag mode and drops any pending label.
    */
   public void mousePressed(java.awt.event.MouseEvent e) {
       e.consume();
       if(O.zone(e.getX(),e.getY()) || A.zone(e.getX(),e.getY())
            || I.zone(e.getX(),e.getY())
            || O1.zone(e.getX(),e.getY())
            || O2.zone(e.getX(),e.getY())
            || A2.zone(e.getX(),e.getY())
         ) {
          modepaint=0;
          X=-1;
       }
   }//mousePressed

   public void mouseDragged(java.awt.event.MouseEvent e) {
       e.consume();
       O.bouge(e.getX(),e.getY()); // bougent seulement si on &eacute;tait dessus
       A.bouge(e.getX(),e.getY());
       I.bouge(e.getX(),e.getY());
       O1.bouge(e.getX(),e.getY());
       O2.bouge(e.getX(),e.getY());
       A2.bouge(e.getX(),e.getY());
       repaint();
   }//mouseDragged

   public void mouseReleased(java.awt.event.MouseEvent e) {
       e.consume();
       // Clearing the flags stops paint from repositioning frames after the drag ends.
       O.deplace=A.deplace=I.deplace=O1.deplace=O2.deplace=A2.deplace=false; // on ne bouge plus
       modepaint=1;
   }//mouseReleased

   public void mouseMoved(java.awt.event.MouseEvent e) {
       e.consume();
       // Hovering is ignored while dragging or while a parameter change is pending.
       if(modepaint!=1) return;
       if(O.zone(e.getX(),e.getY()) || A.zone(e.getX(),e.getY())
            || I.zone(e.getX(),e.getY())
            || O1.zone(e.getX(),e.getY())
            || O2.zone(e.getX(),e.getY())
            || A2.zone(e.getX(),e.getY())
         ) {
          X=e.getX()+2;Y=e.getY()+8;
          // Whatever the zone tests left in the deplace flags is cleared, so paint will not treat
          // a hover as a move.
          O.deplace=A.deplace=I.deplace=O1.deplace=O2.deplace=A2.deplace=false;
       }
       repaint();
   }//mouseMoved
   public void mouseClicked(java.awt.event.MouseEvent e) {}
   public void mouseEntered(java.awt.event.MouseEvent e) {}
   public void mouseExited(java.awt.event.MouseEvent e) {}

 // Lecture d'un param&egrave;tre
 private double lectparm(java.awt.TextField tf,double a) {
   double a1=a;
   // Unparsable text or a negative value keeps the old value, and the field is rewritten with the
   // kept value; for example s="-1" restores the previous s.
   try{ a1=Double.parseDouble(tf.getText()) ;
   } catch(NumberFormatException e) {}
   if(a1 >= 0) a=a1;
   tf.setText(Double.toString(a));
   return a;
 }//lectparm

 public void actionPerformed(java.awt.event.ActionEvent e) {
   // Each pair is read before being passed to its density, then mode 2 makes the next paint
   // reposition the points.
   if(e.getSource()==ok) {
     m=lectparm(tm,m);
     s=lectparm(ts,s);
     cf.parametres(m,s);
     m1=lectparm(tm1,m1);
     s1=lectparm(ts1,s1);
     cf1.parametres(m1,s1);
     modepaint=2;repaint();
   }
 }//actionPerformed
 public String getAppletInfo() { return "roc par p. Martin"; }

 /**
  * Runs the applet in a 600x400 window; with no stub, every parameter read falls back to its
  * default.
  */
 public static void main(String[] args) {
        roc p=new roc();
        p.init();
        p.start();
        java.awt.Frame f=new java.awt.Frame("roc");
        f.addWindowListener(new fermer());
        f.add(p);
        f.setSize(600,400);
        f.setVisible(true);
 }//main

 protected static final class fermer extends java.awt.event.WindowAdapter {
     public void windowClosing(java.awt.event.WindowEvent e) {
         // Closing the window ends the whole JVM.
         System.exit(0);
     }
 }//fermer

}//class roc
