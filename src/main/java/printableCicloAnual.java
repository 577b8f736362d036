/*
 * Prints one image on a single landscape page. The constructor keeps the image and registers
 * itself with a printer job. If the user accepts the print dialog, which is offered monochrome,
 * high-quality attributes, it prints at once. The job then calls print, which draws the image only
 * for page 0, scaled so that 655 image pixels span the printable width.
 */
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

public class printableCicloAnual  implements Printable
  {
  private Image img;
 public printableCicloAnual(Image im)
  {
  img=im;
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
   }
  }
 public int print(Graphics g,PageFormat pf,int pageIndex)
  {
  int r=Printable.NO_SUCH_PAGE;
  if (pageIndex==0)
    {
    Graphics2D g2d=(Graphics2D)g;
    g2d.translate(pf.getImageableX(),pf.getImageableY());
    // The cast requires the image to also be a RenderedImage, such as a BufferedImage; otherwise a
    // ClassCastException is thrown.
    RenderedImage rimg=(RenderedImage) img;
    AffineTransform xf=new AffineTransform();
    double escalamiento=pf.getImageableWidth()/655;
    g2d.scale(escalamiento,escalamiento);
    g2d.drawRenderedImage(rimg,xf);
    r=Printable.PAGE_EXISTS;
    }
  return r;
  }
}
