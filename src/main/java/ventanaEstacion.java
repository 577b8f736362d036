/*
 * Shows one station's annual-cycle chart in its own window, with a text caption beside it and
 * buttons to print it, save it as JPEG or open an options window. The chart itself comes from
 * CicloAnual. Every redraw passes through getImage, which puts the caption and the chart onto a
 * fixed canvas, and then through cambiaImagen, which swaps the label's icon. The options window,
 * the four colour-chooser windows and actionPerformed share the fields escala, grafico, min and
 * max. These fields decide which CicloAnual call produces the chart. Scale changes only take
 * effect when OK is pressed in the options window, while chart-type and colour changes redraw at
 * once.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Esta clase muestra una ventana con la imagen del ciclo anual de una estacion
 */

public class ventanaEstacion implements ActionListener
{
    //Texto de la ventana de opciones
    private String ok = Idioma.obtenerMensaje("diatext13");
    private String options = Idioma.obtenerMensaje("opciones");
    private String graf_bar = Idioma.obtenerMensaje("graf_bar");
    private String graf_lin = Idioma.obtenerMensaje("graf_lin");
    private String lati = Idioma.obtenerMensaje("lati");
    private String longi = Idioma.obtenerMensaje("longi");
    private String suma = Idioma.obtenerMensaje("suma");
    private String prom = Idioma.obtenerMensaje("prom");
    private String tipo_esc = Idioma.obtenerMensaje("tipo_esc");
    private String tipo_graf = Idioma.obtenerMensaje("tipo_graf");
    private String fondo = Idioma.obtenerMensaje("fondo");
    private String lineas = Idioma.obtenerMensaje("lineas");
    private String colores = Idioma.obtenerMensaje("colores");
    private String elejir_col = Idioma.obtenerMensaje("elejir_col");
    //Tipos de grafico y escalas
    private final int BARRA = 1;
    private final int LINEA = 0;
    private final int ESCALAGLOBAL = 1;
    private final int ESCALALOCAL = 0;
    private final int ESCALAUSUARIO = 2;
    //Variables de almacenamiento de los datos del grafico
    private int escala = ESCALALOCAL;
    private int nuevaEscala;
    private int grafico = BARRA;
    /**
     * Both limits start at 1e6, the same "not entered" mark used for nuevoMin and nuevoMax;
     * botonOpciones only pre-fills the text fields once min differs from it, that is after a user
     * range has been accepted.
     */
    private float min = (float)1e6;
    private float max = (float)1e6;
    /**
     * Candidate limits parsed from textoMin and textoMax in botonOKPressed; they are copied into
     * min and max only when both parse and nuevoMin is strictly below nuevoMax.
     */
    private float nuevoMin;
    private float nuevoMax;
    //Panel del selector de color
    AbstractColorChooserPanel[] panelesSelector;
    AbstractColorChooserPanel[] panelesSeleccionados = new AbstractColorChooserPanel[1];
    /**
     * popup is the main chart window and opciones the options window; colorChooser1 to
     * colorChooser4 each hold one of cc[0] to cc[3], for background, line, positive and negative
     * colours in that order.
     */
    private JFrame popup = new JFrame();
    private JFrame opciones = new JFrame(options);
    private JFrame colorChooser1 = new JFrame(Idioma.obtenerMensaje("nuevo_color01"));
    private JFrame colorChooser2 = new JFrame(Idioma.obtenerMensaje("nuevo_color02"));
    private JFrame colorChooser3 = new JFrame(Idioma.obtenerMensaje("nuevo_color03"));
    private JFrame colorChooser4 = new JFrame(Idioma.obtenerMensaje("nuevo_color04"));
    private JPanel panel1 = new JPanel();  //Panel con el grafico
    private JPanel panel2 = new JPanel();  //Panel con el grafico
    private JPanel panelBotones = new JPanel(); //Panel con los 3 botones
    private JPanel panelOpciones = new JPanel();  //Panel con los botones de la pesta–a
    private JPanel panelO1 = new JPanel();  //Panel con los botones de la pesta–a
    private JPanel panelO2 = new JPanel();  //Panel con los botones de la pesta–a
    private JPanel panelO3 = new JPanel();  //Panel con los botones de la pesta–a
    private JPanel panelO4 = new JPanel();  //Panel con los botones de la pesta–a
    //Paneles para los selectores de colores
    private JPanel panelColor1 = new JPanel();
    private JPanel panelColor2 = new JPanel();
    private JPanel panelColor3 = new JPanel();
    private JPanel panelColor4 = new JPanel();
    /**
     * Each entry is the row under a colour chooser that holds its OK button, sized 450 by 60 so
     * that it sits under the 450-wide chooser.
     */
    private JPanel[] panelColorChooser = new JPanel[4];
    private JTextField textoMin = new JTextField(10);
    private JTextField textoMax = new JTextField(10);
    private JLabel label = new JLabel(); //Label que muestra la imagen
    private JButton[] boton = new JButton[3]; //Imprimir, Guardar y opciones
    private JButton[] botonColores = new JButton[4]; //Color fondo,lineas,pos, neg
    /**
     * botonOkColorChooser[i] only disposes colorChooser(i+1); the colour has already been applied
     * by that chooser's change listener, so OK just closes the window.
     */
    private JButton[] botonOkColorChooser = new JButton[4];
    private JButton botonOK = new JButton();
    //Colores
    public Color colorLinea;
    public Color colorFondo;
    public Color colorPositivo;
    public Color colorNegativo;
    //Otras cosas
    public int tipoGrafico;
    public int tipoEscala;
    private JRadioButton escalaLocal = new JRadioButton(Idioma.obtenerMensaje("esc_local"));
    private JRadioButton escalaUsuario = new JRadioButton(Idioma.obtenerMensaje("esc_usuario"));
    private ButtonGroup grupoEscalas = new ButtonGroup();
    private JRadioButton graficoBarras = new JRadioButton(graf_bar);
    private JRadioButton graficoLineas = new JRadioButton(graf_lin);
    private ButtonGroup grupoGraficos = new ButtonGroup();
    /**
     * A single file chooser is reused for every save, so each save dialog starts in the directory
     * chosen last time.
     */
    private JFileChooser fc = new JFileChooser();
    private JColorChooser[] cc = new JColorChooser[4]; //Seleccionador de color
    /**
     * The caption lines drawn beside the chart: 0 name, 1 latitude, 2 longitude, 3 average, 4 sum.
     * getImage and getImageToPrint rely on the sum being last so that they can stop before it.
     */
    private String[] texto;
    private CicloAnual cicloAnual;

    /**
     * Builds the main window, the options window and the four colour-chooser windows, wires all
     * listeners, renders the first image with local scale and bar chart, and shows only the main
     * window; the others are opened later by the buttons.
     */
    public ventanaEstacion(CicloAnual ca)
    {
        // The window icon is read from the folder path in Carpeta.imagenes joined with the file
        // name, and is shared by all six frames.
        Image iconoVentana = new ImageIcon(Carpeta.imagenes+"iconoVentana.png").getImage();
        opciones.setIconImage(iconoVentana);
        colorChooser1.setIconImage(iconoVentana);
        colorChooser2.setIconImage(iconoVentana);
        colorChooser3.setIconImage(iconoVentana);
        colorChooser4.setIconImage(iconoVentana);
        popup.setResizable(false);
        // Closing the main window also disposes the options window and the four chooser frames,
        // because they are separate top-level frames and would otherwise outlive the chart they
        // edit.
        popup.addWindowListener(new java.awt.event.WindowAdapter() {
             public void windowClosing(WindowEvent evt) {
                 popup.dispose();
                 opciones.dispose();
                 colorChooser1.dispose();
                 colorChooser2.dispose();
                 colorChooser3.dispose();
                 colorChooser4.dispose();
             }
         });

        cicloAnual = ca;
        //Inicializa los botones imprimir, guardar y opciones
        for(int i=0;i<=2;i++){
            boton[i] = new JButton("boton "+i);
            panelBotones.add(boton[i]);
        }
        boton[0].setText(Idioma.obtenerMensaje("print_im"));
        boton[1].setText(Idioma.obtenerMensaje("save_im"));
        boton[2].setText(options);
        // These handlers run on mousePressed, so the action fires when the button is pressed
        // rather than when the click completes.
        boton[0].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 botonImprimir(evt);
             }
         });
        boton[1].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 botonGuardar(evt);
             }
         });
        boton[2].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 botonOpciones(evt);
             }
         });
         //Inicializa Radiobuttons
        grupoEscalas.add(escalaLocal);
        grupoEscalas.add(escalaUsuario);
        escalaLocal.setActionCommand("accionEscalaLocal");
        escalaLocal.setSelected(true);
        escalaUsuario.setActionCommand("accionEscalaUsuario");
        escalaLocal.addActionListener(this);
        escalaUsuario.addActionListener(this);
        grupoGraficos.add(graficoBarras);
        grupoGraficos.add(graficoLineas);
        graficoBarras.setActionCommand("accionGraficoBarras");
        graficoBarras.setSelected(true);
        graficoLineas.setActionCommand("accionGraficoLineas");
        graficoBarras.addActionListener(this);
        graficoLineas.addActionListener(this);
        
        //Titulo de la ventana de imagen
        popup.setTitle(cicloAnual.getTitulo());
        // Sum and average are shown with at most getDecimales() fraction digits; for example, with
        // 2 decimals a sum of 3.14159 is shown as "3.14" under a locale that uses a dot.
        DecimalFormat formatoNumeros = new DecimalFormat();
        formatoNumeros.setMaximumFractionDigits(ca.getDecimales());
        //Crea el contorno de datos para la imagen
        texto = new String[5];
        texto[0] = cicloAnual.getNombre();
        texto[1] = lati+cicloAnual.getLat();
        texto[2] = longi+cicloAnual.getLong();
        // Index 4 is filled before index 3, but only the indices matter: the sum must stay at
        // index 4 because the drawing methods skip index 4 when getIfSuma() is false.
        texto[4] = suma+formatoNumeros.format(cicloAnual.getSuma())+" "+cicloAnual.getUnidad();
        texto[3] = prom+formatoNumeros.format(cicloAnual.getPromedio())+" "+cicloAnual.getUnidad();
        
        //Obtiene la imagen con la configuracion incial
        ImageIcon icono = getImage(cicloAnual.getImagen(escala,grafico),texto);

        // Le damos al panel un tama–o por defecto para que quede bien
        panel1.setPreferredSize(new java.awt.Dimension(800, 400));
        panelBotones.setPreferredSize(new java.awt.Dimension(800, 90));
        // panel1 stacks the image panel (the canvas from getImage is 300 high) over the 90-high
        // button row, within the 800 by 400 preferred size.
        popup.getContentPane().add(panel1);
        label.setIcon(icono);
        panel2.add(label,"Center");
        panel1.add(panel2);
        panel1.add(panelBotones);

        opciones.getContentPane().add(panelOpciones);
        opciones.setResizable(false);
        // Le damos al panelOpciones un tama–o por defecto para que quede bien
        panelOpciones.setPreferredSize(new java.awt.Dimension(200, 400));
        panelO1.setPreferredSize(new java.awt.Dimension(200, 180));
        panelO2.setPreferredSize(new java.awt.Dimension(200, 70));
        panelO3.setPreferredSize(new java.awt.Dimension(200, 100));
        //Opciones del tipo de escala (local o de usuario)
        panelO1.add(escalaLocal);
        panelO1.add(escalaUsuario);

        // The limit fields stay read-only until the user scale radio is chosen; actionPerformed
        // toggles their editability.
        textoMin.setEditable(false);
        textoMin.setMaximumSize(new java.awt.Dimension(50, 20));
        textoMax.setEditable(false);
        textoMax.setMaximumSize(new java.awt.Dimension(50, 20));
        panelO1.add(new JLabel(Idioma.obtenerMensaje("nuevo_min")));
        panelO1.add(textoMin);
        panelO1.add(new JLabel(Idioma.obtenerMensaje("nuevo_max")));
        panelO1.add(textoMax);
        panelO1.setBorder(BorderFactory.createCompoundBorder(
                 BorderFactory.createTitledBorder(tipo_esc),
                 BorderFactory.createEmptyBorder(0,10,10,10)));
        panelOpciones.add(panelO1);
        //Opciones del tipo de grafico (barras o lineas)
        panelO2.add(graficoBarras);
        panelO2.add(graficoLineas);
        panelO2.setBorder(BorderFactory.createCompoundBorder(
                 BorderFactory.createTitledBorder(tipo_graf),
                 BorderFactory.createEmptyBorder(0,10,10,10)));
        panelOpciones.add(panelO2);
        //Opciones de los colores
        for(int i=0;i<=3;i++){botonColores[i] = new JButton();}
        panelO3.setLayout(new GridLayout(2,2));
        panelO3.add(botonColores[0]);
        panelO3.add(botonColores[1]);
        panelO3.add(botonColores[2]);
        panelO3.add(botonColores[3]);
        //Cuadro de seleccion de colores
        botonColores[0].setText(fondo);
        botonColores[1].setText(lineas);
        botonColores[2].setText(Idioma.obtenerMensaje("nuevo_positivos"));
        botonColores[2].setToolTipText(Idioma.obtenerMensaje("positivos"));
        botonColores[3].setText(Idioma.obtenerMensaje("nuevo_negativos"));
        botonColores[3].setToolTipText(Idioma.obtenerMensaje("negativos"));
        panelO3.setBorder(BorderFactory.createCompoundBorder(
                 BorderFactory.createTitledBorder(colores),
                 BorderFactory.createEmptyBorder(0,10,10,10)));
        panelOpciones.add(panelO3);
        botonOK.setText(ok);
        // OK in the options window is the only point where a pending scale choice is committed;
        // see botonOKPressed.
        botonOK.addMouseListener(new java.awt.event.MouseAdapter() {
             public void mouseClicked(MouseEvent evt) {
                 botonOKPressed(evt);
             }
         });
        botonColores[0].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 botonColores0Pressed(evt);
             }
         });
        botonColores[1].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 botonColores1Pressed(evt);
             }
         });
        botonColores[2].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 botonColores2Pressed(evt);
             }
         });
        botonColores[3].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 botonColores3Pressed(evt);
             }
         });
        panelOpciones.add(botonOK);
        
        //Seleccionador de colores
        
        cc[0] = new JColorChooser();
        //Quita la visualizacion del ejemplo de color
        //(asi no altera el tama–o del panel)
        cc[0].setPreviewPanel(new JPanel());
        //Deja solo el segundo panel de personalizacion
        panelesSelector = cc[0].getChooserPanels();
        // Only entry 1 of the chooser's default panel list is kept; this indexing needs that list
        // to have at least two entries.
        panelesSeleccionados[0] = panelesSelector[1];
        cc[0].setChooserPanels(panelesSeleccionados);
        // Gives a live preview: each colour change in the chooser stores the colour in CicloAnual
        // and redraws with the current escala and grafico. Non-local scales use the stored min and
        // max, and grafico picks between lines and bars.
        cc[0].getSelectionModel().addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    //Cuando se modifica el cuadro de color modifica la imagen
                    Color newColor = cc[0].getColor();
                    cicloAnual.setColorFondoGrafico(newColor);
                    ImageIcon nuevoImageIcon = null;
                    if(escala == ESCALALOCAL){
                        nuevoImageIcon = getImage(cicloAnual.getImagen(escala,grafico),texto);
                    } else {
                        if(grafico == LINEA){
                            nuevoImageIcon = getImage(cicloAnual.getImagenLineas(max, min),texto);
                        } else {
                            nuevoImageIcon = getImage(cicloAnual.getImagenBarras(max, min),texto);
                        }
                    }
                    cambiaImagen(nuevoImageIcon);
                }
            });
        //Pone el contorno
        cc[0].setBorder(BorderFactory.createTitledBorder(elejir_col));
        panelColor1.setPreferredSize(new java.awt.Dimension(450, 340));
        colorChooser1.getContentPane().add(panelColor1);
        // OK only disposes the frame; closing it does not undo any colour already applied.
        botonOkColorChooser[0] = new JButton(ok);
        botonOkColorChooser[0].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 colorChooser1.dispose();
             }
         });
        panelColorChooser[0] = new JPanel();
        panelColor1.setLayout(new BoxLayout(panelColor1,BoxLayout.Y_AXIS));
        panelColor1.add(cc[0]);
        panelColor1.add(panelColorChooser[0]);
        panelColorChooser[0].add(botonOkColorChooser[0]);
        panelColorChooser[0].setPreferredSize(new java.awt.Dimension(450, 60));
        colorChooser1.setResizable(false);
        
        // Line colour chooser, built as cc[0] above; its listener calls setColorLinea before
        // redrawing.
        cc[1] = new JColorChooser();
        //Quita la visualizacion del ejemplo de color
        //(asi no altera el tama–o del panel)
        cc[1].setPreviewPanel(new JPanel());
        //Deja solo el segundo panel de personalizacion
        panelesSelector = cc[1].getChooserPanels();
        panelesSeleccionados[0] = panelesSelector[1];
        cc[1].setChooserPanels(panelesSeleccionados);
        cc[1].getSelectionModel().addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    //Cuando se modifica el cuadro de color modifica la imagen
                    Color newColor = cc[1].getColor();
                    cicloAnual.setColorLinea(newColor);
                    ImageIcon nuevoImageIcon = null;
                    if(escala == ESCALALOCAL){
                        nuevoImageIcon = getImage(cicloAnual.getImagen(escala,grafico),texto);
                    } else {
                        if(grafico == LINEA){
                            nuevoImageIcon = getImage(cicloAnual.getImagenLineas(max, min),texto);
                        } else {
                            nuevoImageIcon = getImage(cicloAnual.getImagenBarras(max, min),texto);
                        }
                    }
                    cambiaImagen(nuevoImageIcon);
                }
            });
        //Pone el contorno
        cc[1].setBorder(BorderFactory.createTitledBorder(elejir_col));
        panelColor2.setPreferredSize(new java.awt.Dimension(450, 340));
        colorChooser2.getContentPane().add(panelColor2);
        botonOkColorChooser[1] = new JButton(ok);
        botonOkColorChooser[1].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 colorChooser2.dispose();
             }
         });
        panelColorChooser[1] = new JPanel();
        panelColor2.setLayout(new BoxLayout(panelColor2,BoxLayout.Y_AXIS));
        panelColor2.add(cc[1]);
        panelColor2.add(panelColorChooser[1]);
        panelColorChooser[1].add(botonOkColorChooser[1]);
        panelColorChooser[1].setPreferredSize(new java.awt.Dimension(450, 60));
        colorChooser2.setResizable(false);
        
        // Positive-value colour chooser; its listener calls setColorPositivo before redrawing.
        cc[2] = new JColorChooser();
        //Quita la visualizacion del ejemplo de color
        //(asi no altera el tama–o del panel)
        cc[2].setPreviewPanel(new JPanel());
        //Deja solo el segundo panel de personalizacion
        panelesSelector = cc[2].getChooserPanels();
        panelesSeleccionados[0] = panelesSelector[1];
        cc[2].setChooserPanels(panelesSeleccionados);
        cc[2].getSelectionModel().addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    //Cuando se modifica el cuadro de color modifica la imagen
                    Color newColor = cc[2].getColor();
                    cicloAnual.setColorPositivo(newColor);
                    ImageIcon nuevoImageIcon = null;
                    if(escala == ESCALALOCAL){
                        nuevoImageIcon = getImage(cicloAnual.getImagen(escala,grafico),texto);
                    } else {
                        if(grafico == LINEA){
                            nuevoImageIcon = getImage(cicloAnual.getImagenLineas(max, min),texto);
                        } else {
                            nuevoImageIcon = getImage(cicloAnual.getImagenBarras(max, min),texto);
                        }
                    }
                    cambiaImagen(nuevoImageIcon);
                }
            });
        //Pone el contorno
        cc[2].setBorder(BorderFactory.createTitledBorder(elejir_col));
        panelColor3.setPreferredSize(new java.awt.Dimension(450, 340));
        colorChooser3.getContentPane().add(panelColor3);
        botonOkColorChooser[2] = new JButton(ok);
        botonOkColorChooser[2].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 colorChooser3.dispose();
             }
         });
        panelColorChooser[2] = new JPanel();
        panelColor3.setLayout(new BoxLayout(panelColor3,BoxLayout.Y_AXIS));
        panelColor3.add(cc[2]);
        panelColor3.add(panelColorChooser[2]);
        panelColorChooser[2].add(botonOkColorChooser[2]);
        panelColorChooser[2].setPreferredSize(new java.awt.Dimension(450, 60));
        colorChooser3.setResizable(false);
        
        // Negative-value colour chooser; its listener calls setColorNegativo before redrawing.
        cc[3] = new JColorChooser();
        //Quita la visualizacion del ejemplo de color
        //(asi no altera el tama–o del panel)
        cc[3].setPreviewPanel(new JPanel());
        //Deja solo el segundo panel de personalizacion
        panelesSelector = cc[3].getChooserPanels();
        panelesSeleccionados[0] = panelesSelector[1];
        cc[3].setChooserPanels(panelesSeleccionados);
        cc[3].getSelectionModel().addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    //Cuando se modifica el cuadro de color modifica la imagen
                    Color newColor = cc[3].getColor();
                    cicloAnual.setColorNegativo(newColor);
                    ImageIcon nuevoImageIcon = null;
                    if(escala == ESCALALOCAL){
                        nuevoImageIcon = getImage(cicloAnual.getImagen(escala,grafico),texto);
                    } else {
                        if(grafico == LINEA){
                            nuevoImageIcon = getImage(cicloAnual.getImagenLineas(max, min),texto);
                        } else {
                            nuevoImageIcon = getImage(cicloAnual.getImagenBarras(max, min),texto);
                        }
                    }
                    cambiaImagen(nuevoImageIcon);
                }
            });
        //Pone el contorno
        cc[3].setBorder(BorderFactory.createTitledBorder(elejir_col));
        panelColor4.setPreferredSize(new java.awt.Dimension(450, 340));
        colorChooser4.getContentPane().add(panelColor4);
        botonOkColorChooser[3] = new JButton(ok);
        botonOkColorChooser[3].addMouseListener(new java.awt.event.MouseAdapter() {
             public void mousePressed(MouseEvent evt) {
                 colorChooser4.dispose();
             }
         });
        panelColorChooser[3] = new JPanel();
        panelColor4.setLayout(new BoxLayout(panelColor4,BoxLayout.Y_AXIS));
        panelColor4.add(cc[3]);
        panelColor4.add(panelColorChooser[3]);
        panelColorChooser[3].add(botonOkColorChooser[3]);
        panelColorChooser[3].setPreferredSize(new java.awt.Dimension(450, 60));
        colorChooser4.setResizable(false);



        // pack runs after the label has its icon, so the window is sized to the real content
        // before it is shown.
        popup.setIconImage(iconoVentana);
        popup.pack();
         
        popup.setVisible(true);
    }

    /**
     * Every redraw ends here, so the label is the only place that shows the current chart.
     */
    public void cambiaImagen(ImageIcon icono){
        label.setIcon(icono);
    }

    /**
     * Rebuilds the chart from the current settings in the 650 by 400 print layout and hands the
     * resulting Image to printableCicloAnual. Any scale other than the user scale goes through
     * getImagen.
     */
    private void botonImprimir(MouseEvent e){
        ImageIcon icono = null;
        if(escala != ESCALAUSUARIO){
            icono = getImageToPrint(cicloAnual.getImagen(escala,grafico),texto);
        } else {
            //En caso de ser el valor min > max, se cambian
            float maxaux = Math.max(max,min);
            float minaux = Math.min(max,min);
            // The ordered pair is written back into the fields, so later redraws and the options
            // pre-fill also see it; for example, min 10 and max -5 become min -5 and max 10.
            min = minaux;
            max = maxaux;
            if(grafico == LINEA){
               icono = getImageToPrint(cicloAnual.getImagenLineas(max, min),texto);
            } else {
               icono = getImageToPrint(cicloAnual.getImagenBarras(max, min),texto);
            }
        }
        // The icon is never null here, because each branch above assigns it.
        Image imagen = icono.getImage();
        new printableCicloAnual(imagen);
    }

    /**
     * Asks for a target file and, only if the user approves, renders the on-screen layout
     * (getImage, 790 by 300) and writes it as JPEG. Cancelling returns without side effects.
     */
    private void botonGuardar(MouseEvent e){
        int returnVal = fc.showSaveDialog(popup);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
          File file = fc.getSelectedFile();
          ImageIcon icono = null;
          if(escala != ESCALAUSUARIO){
            icono = getImage(cicloAnual.getImagen(escala,grafico),texto);
          } else {
            //En caso de ser el valor min > max, se cambian
            float maxaux = Math.max(max,min);
            float minaux = Math.min(max,min);
            min = minaux;
            max = maxaux;
            if(grafico == LINEA){
                  icono = getImage(cicloAnual.getImagenLineas(max, min),texto);
            } else {
                  icono = getImage(cicloAnual.getImagenBarras(max, min),texto);
            }
          }
          Image imagen = icono.getImage();
          // The cast holds because getImage wraps a BufferedImage it created itself in the
          // returned ImageIcon.
          BufferedImage bi = (BufferedImage)imagen;
          //Intenta guardar el archivo como jpg (agrega .jpg si el nombre no
          //tiene extension); si no puede presenta un mensaje
          try{
              // The JPEG extension is added only when the name has no dot: "grafico" is saved as
              // "grafico.jpg", while "grafico.png" keeps its name but still gets JPEG content.
              if(file.getName().lastIndexOf('.') == -1){
                  File tmp = new File(file.getAbsolutePath() + ".jpg");
                  tmp.createNewFile();
                  ImageIO.write(bi,"jpg", tmp);
                  } else {
                  file.createNewFile();
                  ImageIO.write(bi,"jpg", file);
              }} catch(Exception x){
              // Any failure while creating or writing the file, from the file system or from
              // ImageIO, ends in this one localized message, and the method returns normally.
              JOptionPane.showMessageDialog(popup,Idioma.obtenerMensaje("nuevo_error04"));
          }
        }
    }
    
    /**
     * Prepares and shows the options window. nuevaEscala is reset from the radio's current state,
     * so a pending choice left behind by closing the window without OK is replaced when the window
     * opens again.
     */
    private void botonOpciones(MouseEvent e){
        //Inicializa el valor de la escala para el cuadro nuevo
        nuevaEscala = escalaUsuario.isSelected() ? ESCALAUSUARIO : ESCALALOCAL;
        // The accepted limits are shown again for editing; before any user range is accepted, min
        // is still 1e6 and the fields keep their current text.
        if(min != (float)1e6){
            //Pone los valores eel texto los valores de las escalas
            textoMin.setText(""+min);
            textoMax.setText(""+max);
        }
        //Pone la ubicacion de la ventana "opciones" cerca del centro de la pantalla
        opciones.setLocation(gui.ambiente_grafico.getCenterPoint().x-100,gui.ambiente_grafico.getCenterPoint().y-200);
        opciones.pack();
        opciones.setVisible(true);
    }
    
    /**
     * Commits the options window: the local scale is applied directly, and a user scale only if
     * both fields hold numbers with min below max. A rejected entry keeps the previous scale and
     * limits. Either way the image is redrawn and the window closed.
     */
    private void botonOKPressed(MouseEvent e){
        ImageIcon nuevoImageIcon = null;
        // Choosing the local scale leaves min and max untouched, so the last accepted user range
        // can still be pre-filled later.
        if(nuevaEscala == ESCALALOCAL){
            escala = nuevaEscala;
            nuevoImageIcon = getImage(cicloAnual.getImagen(escala,grafico),texto);
        } else { //Entra cuando se trabaja con una escala de usuario
            //Comprueba que los valores de las escalas sean validos (numeros)
            try{
                // Float.parseFloat throws on empty or non-numeric text. Only nuevoMin is reset in
                // the catch, which is enough for the test below to reject the entry.
                nuevoMin = Float.parseFloat(textoMin.getText());
                nuevoMax = Float.parseFloat(textoMax.getText());
            } catch(Exception exce){
                nuevoMin = (float) 1e6;
            }
            // The value 1e6 marks "not entered". actionPerformed resets nuevoMin and nuevoMax to
            // it when the user scale is picked, and a failed parse sets it again, so bad or
            // empty input falls into this branch. A typed value of exactly 1000000 is also
            // rejected. Equal limits such as min 5 and max 5 are refused by the >= test.
            if(nuevoMin == (float) 1e6 || nuevoMax == (float) 1e6 || (nuevoMin >= nuevoMax)) {
                // On rejection the fields are emptied and the previous scale is redrawn; when that
                // scale is local, the local radio is reselected so that the window matches what is
                // shown.
                textoMin.setText(null);
                textoMax.setText(null);
                if(escala == ESCALALOCAL){
                    nuevoImageIcon = getImage(cicloAnual.getImagen(escala,grafico),texto);
                    escalaLocal.setSelected(true);
                } else {
                    if(grafico == LINEA){
                        nuevoImageIcon = getImage(cicloAnual.getImagenLineas(max, min),texto);
                    } else {
                        nuevoImageIcon = getImage(cicloAnual.getImagenBarras(max, min),texto);
                    }
                }
            } else { //Ingreso exitoso
                // Example: entering 0 and 50 sets escala to the user scale with min 0 and max 50,
                // and the chart is redrawn with those limits in the current chart type.
                escala = ESCALAUSUARIO;
                min = nuevoMin;
                max = nuevoMax;
                if(grafico == LINEA){
                    nuevoImageIcon = getImage(cicloAnual.getImagenLineas(max, min),texto);
                } else {
                    nuevoImageIcon = getImage(cicloAnual.getImagenBarras(max, min),texto);
                }
            }
        }
        // Both outcomes end here, so the window always closes on OK, even after a rejected entry.
        cambiaImagen(nuevoImageIcon);
        opciones.dispose();
    }

    /**
     * Each colour button opens its chooser frame at the screen centre shifted left by 225, half of
     * the 450-wide chooser panel, and up by 155.
     */
    private void botonColores0Pressed(MouseEvent evt){
        colorChooser1.setLocation(gui.ambiente_grafico.getCenterPoint().x-225,gui.ambiente_grafico.getCenterPoint().y-155);
         colorChooser1.pack();
         colorChooser1.setVisible(true);
    }
    private void botonColores1Pressed(MouseEvent evt){
        colorChooser2.setLocation(gui.ambiente_grafico.getCenterPoint().x-225,gui.ambiente_grafico.getCenterPoint().y-155);
        colorChooser2.pack();
        colorChooser2.setVisible(true);
    }
    private void botonColores2Pressed(MouseEvent evt){
        colorChooser3.setLocation(gui.ambiente_grafico.getCenterPoint().x-225,gui.ambiente_grafico.getCenterPoint().y-155);
        colorChooser3.pack();
        colorChooser3.setVisible(true);
    }
    private void botonColores3Pressed(MouseEvent evt){
        colorChooser4.setLocation(gui.ambiente_grafico.getCenterPoint().x-225,gui.ambiente_grafico.getCenterPoint().y-155);
        colorChooser4.pack();
        colorChooser4.setVisible(true);
    }


    /** Listens to the radio buttons. */
    public void actionPerformed(ActionEvent e) {
        // Scale radios only record a pending choice and unlock or lock the limit fields; the
        // chart-type radios change grafico and redraw at once, keeping the committed scale and
        // limits.
        if (e.getActionCommand().equals("accionEscalaLocal")) {
              nuevaEscala = ESCALALOCAL;
              textoMin.setEditable(false);
              textoMax.setEditable(false);
        } else if (e.getActionCommand().equals("accionEscalaUsuario")) {
              textoMin.setEditable(true);
              textoMax.setEditable(true);
              // Resets the candidates to the "not entered" mark, so that botonOKPressed rejects
              // the entry if the fields are not filled in with valid values.
              nuevoMin = (float) 1e6;
              nuevoMax = (float) 1e6;
              nuevaEscala = ESCALAUSUARIO;
        } else if (e.getActionCommand().equals("accionGraficoBarras")) {          
              // The redraw below reads the grafico just set, so for a user scale its inner test
              // always takes the bars branch here and the lines branch in the next case.
              grafico = BARRA;
              ImageIcon nuevoImageIcon = null;
              if(escala == ESCALALOCAL){
                    nuevoImageIcon = getImage(cicloAnual.getImagen(escala,grafico),texto);
              } else {
                   if(grafico == LINEA){
                        nuevoImageIcon = getImage(cicloAnual.getImagenLineas(max, min),texto);
                   } else {
                        nuevoImageIcon = getImage(cicloAnual.getImagenBarras(max, min),texto);
                   }
              }
              cambiaImagen(nuevoImageIcon);
        } else if (e.getActionCommand().equals("accionGraficoLineas")) {            
              grafico = LINEA;
              ImageIcon nuevoImageIcon = null;
              if(escala == ESCALALOCAL){
                    nuevoImageIcon = getImage(cicloAnual.getImagen(escala,grafico),texto);
              } else {
                   if(grafico == LINEA){
                        nuevoImageIcon = getImage(cicloAnual.getImagenLineas(max, min),texto);
                   } else {
                        nuevoImageIcon = getImage(cicloAnual.getImagenBarras(max, min),texto);
                   }
              }
              cambiaImagen(nuevoImageIcon);
        }
    }

    /**
     * Crea un borde alrededor de la imagen del ciclo anual con texto
     */

    public ImageIcon getImage(ImageIcon icono, String[] text){
        // Builds the 790 by 300 on-screen canvas: a 140-wide caption column on the left (790 -
        // 650) and the chart drawn from x = 140. The chart is drawn at its own size, so anything
        // beyond 650 by 300 is clipped.
        int height = 300;
        int width = 790;
        int widthImag = 650;
        //Crea una imagen vacia con un alto=heigt y ancho = width
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = img.createGraphics();

        //Fondo blanco para comenzar
        g2d.setBackground(Color.WHITE);
        g2d.clearRect(0, 0, width, height);

        //Agrega el texto en negro al la izquierda de la imagen
        g2d.setPaint(Color.BLACK);
        // Caption lines are spaced 35 pixels apart at x = 2, so the five lines fall at y = 35, 70,
        // 105, 140 and 175.
        for(int i=0; i<text.length; i++){
            String te = text[i];
            // Because the sum is the last entry, breaking at index 4 just omits the sum when
            // CicloAnual reports that no sum applies.
            if(i == 4 && !cicloAnual.getIfSuma()){break;}
            g2d.drawString(te, 2, 35*(i+1));
        }

        //Dibuja la imagen original a la derecha del texto
        BufferedImage bi = (BufferedImage) icono.getImage();
        AffineTransform xf = new AffineTransform();
        AffineTransformOp op = new AffineTransformOp(xf, AffineTransformOp.TYPE_BILINEAR);
        // The transform is the identity, so the chart is copied pixel for pixel with its top-left
        // corner at (140, 0); the bilinear setting has no visible effect.
        g2d.drawImage(bi, op, width-widthImag, 0);

        //Pone un borde a la imagen
        g2d.draw(new Rectangle2D.Float(0, 0, width-widthImag, height-1));

        //Crea una nueva imagen con buffer
        return(new ImageIcon(img));
    }

   /**
    * Builds the 650 by 400 print layout: the chart at the top-left and the caption in two columns
    * starting at y = 318, below the 300-high chart area. The chart is cast to BufferedImage as in
    * getImage.
    */
   public ImageIcon getImageToPrint(ImageIcon icono, String[] text){
        int height = 400;
        int width = 650;
        //Crea una imagen vacia con un alto=heigt y ancho = width
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = img.createGraphics();

        //Fondo blanco para comenzar
        g2d.setBackground(Color.WHITE);
        g2d.clearRect(0, 0, width, height);

        //Dibuja la imagen original en la parte superior
        BufferedImage bi = (BufferedImage) icono.getImage();
        AffineTransform xf = new AffineTransform();
        AffineTransformOp op = new AffineTransformOp(xf, AffineTransformOp.TYPE_BILINEAR);
        g2d.drawImage(bi, op, 0, 0);

        //Agrega el texto en negro debajo de la imagen
        g2d.setPaint(Color.BLACK);
        // Name, latitude and longitude form the left column at x = 20, at y = 318, 336 and 354 (18
        // pixels apart).
        for(int i=0; i<3; i++){
            String te = text[i];
            g2d.drawString(te, 20, 300+18*(i+1));
        }
        // Average and sum form the right column at x = 325, on the same rows as the first two left
        // lines (y = 318 and 336); the sum is skipped when getIfSuma() is false.
        for(int i=3; i<=4; i++){
            if(i==4 && !cicloAnual.getIfSuma()){break;}
            String te =text[i];
            g2d.drawString(te,325, 300+18*(i-2));
        }

        //Pone un borde a la imagen
        g2d.draw(new Rectangle2D.Float(0, 0, width-1, height-1));

        //Crea una nueva imagen con buffer
        return(new ImageIcon(img));
    }

}
