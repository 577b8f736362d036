/*
 * Prints the drawing shown in an ImagePanel on one landscape page. The constructor switches the
 * panel's Dibujador to black on white. It renders a printable ImageIcon from the panel's origin
 * and font with the chosen coast, grid and ocean options. It then runs the print dialog and job,
 * and afterwards restores the white-on-dark-gray screen colors. print draws only page 0, scaled so
 * that 725 image pixels fill the printable width.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.Chromaticity;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class printableImageIcon extends Component implements Printable
  {
  private Image img;
 public printableImageIcon(ImagePanel panel, boolean costa, boolean grilla, boolean oceano)
  {
 Dibujador dibujador = panel.getDibujador();
  //------- cambia a color para imprimir --------
  dibujador.setColorLineaCosta(Color.BLACK);
  dibujador.setColorFondo(Color.WHITE);
  dibujador.setColorGrilla(Color.BLACK);
  dibujador.setColorTexto(Color.BLACK);
  float OrigenX = panel.getOrigenX();
  float OrigenY = panel.getOrigenY();
  ImageIcon zimg = dibujador.getImagenParaImprimir( OrigenX,  OrigenY, 
  		dibujador.FA(),costa,grilla,oceano,	panel.getFont());
  img=zimg.getImage();
  PrinterJob pj=PrinterJob.getPrinterJob();
  pj.setPrintable(this);
  try
    {
    HashPrintRequestAttributeSet atributos=new HashPrintRequestAttributeSet();
    atributos.add(OrientationRequested.LANDSCAPE);
    atributos.add(Chromaticity.MONOCHROME);
    atributos.add(PrintQuality.HIGH);
    boolean imprime=pj.printDialog(atributos);
    if (imprime) pj.print(atributos);
    }
  catch(PrinterException pe)
    {
    System.err.println(pe);
    // A printer error is shown to the user as well as logged; because it is caught here, the
    // screen colors below are still restored.
    JOptionPane.showMessageDialog(null, Idioma.obtenerMensaje("nuevo_error01")+pe);
    }
  //----- vuelve a pantalla ---------------
  dibujador.setColorLineaCosta(Color.WHITE);
  dibujador.setColorFondo(Color.DARK_GRAY);
  dibujador.setColorGrilla(Color.WHITE);
  dibujador.setColorTexto(Color.WHITE);
   }
 public int print(Graphics g,PageFormat pf,int pageIndex)
  {
  int r=Printable.NO_SUCH_PAGE;
  // Returning NO_SUCH_PAGE for any index past 0 tells the job the document has exactly one page.
  if (pageIndex==0)
    {
    Graphics2D g2d=(Graphics2D)g;
    g2d.translate(pf.getImageableX(),pf.getImageableY());
    RenderedImage rimg=(RenderedImage) img;
    AffineTransform xf=new AffineTransform();
    // Example: a printable width of 580 points gives a scale of 580/725=0.8, so a 725-pixel-wide
    // image fills the page width.
    double escalamiento=pf.getImageableWidth()/725;
    g2d.scale(escalamiento,escalamiento);
    g2d.drawRenderedImage(rimg,xf);
    r=Printable.PAGE_EXISTS;
    }
  return r;
  }
}
