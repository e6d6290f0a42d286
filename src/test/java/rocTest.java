/*
 * Drives the roc applet in a frame and checks its fields, points, frames and painted pixel colours
 * after simulated mouse and button events. Every event runs on the AWT event thread through fait,
 * which then paints the applet into img so colours can be read back. The last tests exercise
 * normale and PointSurDroite directly.
 */
import java.awt.event.MouseEvent;
import org.junit.After;
import org.junit.Test;
import static org.junit.Assert.*;

/**
 * Les t&acirc;ches de roc, construit comme le fait main, dans une fen&ecirc;tre sous Xvfb.
 */
public class rocTest {
   roc p;
   java.awt.Frame f;
   java.awt.image.BufferedImage img;

   /**
    * The stub is set before init so that init can read page parameters from it; the empty task at
    * the end leaves img holding a painting made after the frame is shown.
    */
   void lance(java.applet.AppletStub stub) throws Exception {
      p=new roc();
      if(stub!=null) p.setStub(stub);
      p.init();
      p.start();
      f=new java.awt.Frame("roc");
      f.add(p);
      f.setSize(600,400);
      f.setVisible(true);
      fait(() -> {});
   }//lance

   /**
    * f is null when lance failed before creating the frame.
    */
   @After public void ferme() { if(f!=null) f.dispose(); }

   // un &eacute;v&eacute;nement puis le dessin, dans la file d'AWT
   void fait(Runnable r) throws Exception {
      // invokeAndWait blocks until both the event and the painting are done, and img takes the
      // applet's current size, so it follows a resize.
      java.awt.EventQueue.invokeAndWait(() -> {
         r.run();
         img=new java.awt.image.BufferedImage(p.getWidth(),p.getHeight(),
                                              java.awt.image.BufferedImage.TYPE_INT_RGB);
         p.paint(img.getGraphics());
      });
   }//fait

   void souris(int id,int x,int y) throws Exception {
      // dispatchEvent hands the event synchronously to the applet's listeners, with button 1 and a
      // click count of 1.
      fait(() -> p.dispatchEvent(new MouseEvent(p,id,0,0,x,y,1,false,MouseEvent.BUTTON1)));
   }//souris

   void glisse(int x0,int y0,int x1,int y1) throws Exception {
      // A single drag step makes the grabbed point jump straight to the end position.
      souris(MouseEvent.MOUSE_PRESSED,x0,y0);
      souris(MouseEvent.MOUSE_DRAGGED,x1,y1);
      souris(MouseEvent.MOUSE_RELEASED,x1,y1);
   }//glisse

   /**
    * getRGB puts an opaque alpha in the top byte, so masking lets results compare against
    * 0xRRGGBB.
    */
   int couleur(int x,int y) { return img.getRGB(x,y)&0xffffff; }

   int compte(int c,int x0,int y0,int x1,int y1) {
      int n=0;
      // Scans the half-open rectangle from x0 to x1-1 and from y0 to y1-1.
      for(int x=x0;x<x1;x++) for(int y=y0;y<y1;y++) if(couleur(x,y)==c) n++;
      return n;
   }//compte

   String arrondi(double a) throws Exception {
      // sarrondi is private in roc, so it is reached through reflection and run on p.
      java.lang.reflect.Method sarrondi=roc.class.getDeclaredMethod("sarrondi",double.class);
      sarrondi.setAccessible(true);
      return (String)sarrondi.invoke(p,a);
   }//arrondi

   @Test public void demarrage() throws Exception {
      lance(null);
      assertEquals("1.0 0.4 1.5 0.4 Ok",p.tm.getText()+" "+p.ts.getText()+" "+p.tm1.getText()+" "
                   +p.ts1.getText()+" "+p.ok.getLabel());
      assertEquals(0x00ffff,couleur(170,140)); // aire &agrave; droite de x sous f
      assertEquals(0xffffff,couleur(65,140));
      assertEquals(0x0000ff,couleur(65,118)); // f en x = 0.3
      assertEquals(0xffff00,couleur(245,340)); // aire sous g
      assertEquals(0xc0c0c0,couleur(475,116)); // courbe ROC au seuil 1
      assertEquals(0,couleur(p.R2.Iabs(p.B.x),p.R2.Iord(p.B.y)));
      // B.x 0.8943 is 1 minus the 0.10565 that loiNormale gets from integre(0.5) with (1, 0.4);
      // the value 0.4566 matches image(0.5) there.
      assertEquals("0.5 0.4566 0.8943 0.0438 0.9937",arrondi(p.A.x)+" "+arrondi(p.cf.image(p.A.x))+" "
                   +arrondi(p.B.x)+" "+arrondi(p.cf1.image(p.A1.x))+" "+arrondi(p.B.y));
   }//demarrage

   @Test public void nouveauxParametres() throws Exception {
      lance(null);
      // The negative standard deviation and the non-number are rejected, so those fields return to
      // 0.4 and 1.5 while 0.5 is kept.
      p.tm.setText("2");p.ts.setText("-1");p.tm1.setText("abc");p.ts1.setText("0.5");
      fait(() -> p.ok.dispatchEvent(new java.awt.event.ActionEvent(p.ok,
                                    java.awt.event.ActionEvent.ACTION_PERFORMED,"Ok")));
      assertEquals("2.0 0.4 1.5 0.5",p.tm.getText()+" "+p.ts.getText()+" "+p.tm1.getText()+" "+p.ts1.getText());
      assertEquals(0xffffff,couleur(170,140));
      assertEquals(0x00ffff,couleur(320,140));
      assertEquals("0.9999 0.9772",arrondi(p.B.x)+" "+arrondi(p.B.y));
   }//nouveauxParametres

   @Test public void seuil() throws Exception {
      lance(null);
      // The press at (95,150) lands on A, since 20 + 0.5·150 = 95; the vertical part of the drag
      // is dropped, so A.y stays 0.
      glisse(95,150,170,120);
      assertEquals("1.0 0.0 170",p.A.x+" "+p.A.y+" "+p.A1.X);
      assertEquals(0xffffff,couleur(120,140));
      assertEquals(0x00ffff,couleur(200,140));
      assertEquals(0xffffff,couleur(120,345));
      // At x = 1, f has z = 0, which gives 0.5, and g has z = -1.25, which gives 0.8943.
      assertEquals("0.5 0.8943",arrondi(p.B.x)+" "+arrondi(p.B.y));
   }//seuil

   @Test public void reperes() throws Exception {
      lance(null);
      glisse(20,150,40,160); // O
      assertEquals(0xff0000,couleur(300,160));
      glisse(20,350,30,340); // O1
      glisse(190,10,265,85); // I
      glisse(400,250,380,260); // O2
      // After O2 moves to (380,260), A2 sits at 380 + 150 = 530; dragging it to 480 makes the unit
      // 100.
      glisse(530,260,480,200); // I du rep&egrave;re ROC
      assertEquals("40 160 30 340 225.0 75.0 225.0 75.0 380 260 100.0",p.R.X0+" "+p.R.Y0+" "+p.R1.X0+" "
                   +p.R1.Y0+" "+p.R.unitex+" "+p.R.unitey+" "+p.R1.unitex+" "+p.R1.unitey+" "
                   +p.R2.X0+" "+p.R2.Y0+" "+p.R2.unitex);
      glisse(480,260,385,260); // moins de 10 pixels : ignor&eacute;
      assertEquals(100,p.R2.unitey,0);
      // Since the drag was ignored, A2 keeps the pixel 380 + 100.
      assertEquals(480,p.A2.X);
   }//reperes

   @Test public void survol() throws Exception {
      lance(null);
      assertEquals(0,compte(0,100,151,170,162));
      // Hovering over A alone paints more than 20 black pixels in a band that was empty before.
      souris(MouseEvent.MOUSE_MOVED,95,150);
      assertTrue(compte(0,100,151,170,162)>20);
   }//survol

   @Test public void taille() throws Exception {
      lance(null);
      // XMAX follows the new width while the origins keep their pixels; the black last column is
      // the border.
      fait(() -> { f.setSize(700,500); f.validate(); });
      assertTrue(p.getWidth()>600);
      assertEquals(p.getWidth()+" 20 150 350",p.R.XMAX+" "+p.R.X0+" "+p.R.Y0+" "+p.R1.Y0);
      assertEquals(0,couleur(p.getWidth()-1,200));
   }//taille

   @Test public void parametresDeLaPage() throws Exception {
      java.util.Properties page=new java.util.Properties();
      page.load(new java.io.StringReader("m=2\ns=0.5\nm1=abc\nx=1\nunite=100\nunite2=120\ndec=2\n"
                +"OX=30\nOY=160\nO1Y=330\nO2X=420\nO2Y=260\nnom=f\nnom1=g"));
      // Every stub call is answered by looking up its first argument in page, so
      // getParameter(name) returns the page value. The invalid m1 is ignored, dec=2 cuts 0.4567 to
      // 0.45, and unite sets both R and R1.
      lance((java.applet.AppletStub)java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
             new Class<?>[]{java.applet.AppletStub.class},(o,methode,a) -> page.getProperty(""+a[0])));
      assertEquals("2.0 0.5 1.5 0.4",p.tm.getText()+" "+p.ts.getText()+" "+p.tm1.getText()+" "+p.ts1.getText());
      assertEquals(1.0,p.A.x,0);
      assertEquals("30 160 330 420 260",p.R.X0+" "+p.R.Y0+" "+p.R1.Y0+" "+p.R2.X0+" "+p.R2.Y0);
      assertEquals("100.0 100.0 120.0",p.R.unitex+" "+p.R1.unitex+" "+p.R2.unitex);
      assertEquals("0.45",arrondi(0.4567));
      assertTrue(compte(0x0000ff,285,100,295,112)>5); // nom de f
      assertTrue(compte(0x00ff00,225,262,235,270)>5); // nom de g
   }//parametresDeLaPage

   @Test public void loiNormale() {
      geo.normale n=new geo.normale("",new geo.Repere(0,0,10,10,1,1),0,1);
      assertEquals(0.3989422804014327,n.image(0),1e-15);
      assertEquals(0.5,n.integre(0),0);
      assertEquals(0.8413447460685429,n.integre(1),1e-12);
      assertEquals(0.9999997133484281,n.integre(5),1e-12);
      // -8.5 is still inside nine deviations, so the series runs rather than returning 0.
      assertEquals(9.479534822203355e-18,n.integre(-8.5),1e-12);
      assertEquals(0.0,n.integre(-40),0);
      assertEquals(1.0,n.integre(40),0);
      n.parametres(1,0.4);
      assertEquals(0.4566227134725548,n.image(0.5),1e-12);
      assertEquals(0.10564977366685528,n.integre(0.5),1e-12);
      // At x = m, z is 0/0, which is NaN; the guard catches it, and since NaN < 0 is false the
      // result is 1.
      n.parametres(1,0); // &eacute;cart type nul, accept&eacute; par Ok
      assertEquals(1.0,n.integre(1),0);
   }//loiNormale

   @Test public void pointSurDroite() {
      // Origin at pixel (100,100) with 10 pixels per unit, so the point (0,0) sits at (100,100).
      geo.Repere R=new geo.Repere(100,100,200,200,10,10);
      geo.PointSurDroite P=new geo.PointSurDroite(0,0,new geo.Droite(1,-1,0,"",R),"",R); // y = x
      P.bouge(120,100);
      assertEquals(100,P.X); // pas saisi
      // 6 pixels away lies outside the 4-pixel square; (103,97) lies 3 pixels away on each axis.
      assertFalse(P.zone(106,100));
      assertTrue(P.zone(103,97));
      P.bouge(120,100); // (2,0) : le point le plus proche sur y = x est (1,1)
      assertEquals("1.0 1.0 110 90",P.x+" "+P.y+" "+P.X+" "+P.Y);
   }//pointSurDroite

   @Test public void seulLePointSaisiBouge() throws Exception {
      lance(null);
      // Hovering alone leaves A ungrabbed, so a drag without a press does not move it.
      souris(MouseEvent.MOUSE_MOVED,95,150); // survol de x : rien n'est saisi
      souris(MouseEvent.MOUSE_DRAGGED,170,150);
      assertEquals(0.5,p.A.x,0);
      glisse(95,150,170,150);
      assertEquals(1.0,p.A.x,1e-12);
      // Dragging A leaves O, I, O1, O2 and A2 at their starting pixels.
      assertEquals("20 150 170 0 20 350 400 250 550 250",p.O.X+" "+p.O.Y+" "+p.I.X+" "+p.I.Y+" "+p.O1.X+" "
                   +p.O1.Y+" "+p.O2.X+" "+p.O2.Y+" "+p.A2.X+" "+p.A2.Y);
   }//seulLePointSaisiBouge
}//rocTest
