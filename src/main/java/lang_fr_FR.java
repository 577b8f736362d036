import java.io.File;
import java.util.ListResourceBundle;

/**
 * The name fits the base_language_country pattern ResourceBundle.getBundle uses, so for a base
 * name of lang this class is the bundle chosen for fr_FR; renaming it or putting it in a package
 * breaks that match.
 */
public class lang_fr_FR  extends ListResourceBundle {
	private Object[][] contents =
          { 
			{ "welcome_version" ,"Bienvenue à Géoclima v2.1"},
			{ "welcome" , "Bienvenue à Géoclima"},
			{ "nuevo_firstTime" , "Sélectionnez une base de données"},
			{ "diatext13" , "Ok" },
			{ "version" , "Géoclima v2.1" },
			//__________________________________________________________________________________
			//Menus superiores
			{ "m11" , "Fichier" },
			{ "m12" , "Sélectionnez une base de données..." },
			{ "m13" , "Sauvegarder image..." },
			{ "errortext00" , "Erreur de sauvegarde" },
			{ "m14" , "Imprimer image..." },
			{ "m15" , "Chercher une station météorologique..." },
			{ "m16" , "Quitter" },
			
			{ "m21" , "Configuration" },
			{ "m22" , "Combination des mois" },
			{ "m221" , "Addition" },
			{ "m222" , "Soustraction" },
			{ "m223" , "Moyenne" },
			
			{ "m31" , "\u00c0 propos"},
			{ "m33" , "\u00c0 propos de Géoclima v2.1..." },
			
			//__________________________________________________________________________________
			//Ventanas emergentes que preguntan algo
			{ "diatext14" , "Annuler" },
			{ "errortext02" , "Cette station ne se trouve pas dans la base de données"},
			{ "nuevo_acercaDe" , "\u00c0 propos de Géoclima" },
			
			
			//__________________________________________________________________________________
			//Botones principales: 12 meses y uno que marca el año completo
			
			
			{ "b01" , "Jan" },
			{ "b02" , "Fév" },
			{ "b03" , "Mar" },
			{ "b04" , "Avr" },
			{ "b05" , "Mai" },
			{ "b06" , "Juin" },
			{ "b07" , "Juil" },
			{ "b08" , "Ao\u00fb" },
			{ "b09" , "Sep" },
			{ "b10" , "Oct" },
			{ "b11" , "Nov" },
			{ "b12" , "Déc" },
			{ "nuevo_botonAgno" , "Année" },

			//TOOLTIPTEXTS - Textos que aparecen cuando el cursor pasa arriba de un botón

			
			{ "tips00" , "Activer/Désactiver tous les mois"},
			{ "nuevo_tipMesSumar" , "En cliquant, la valeur de ce mois-ci sera ajoutée aux mois d\u00e9j\u00e0 sélectionnés" },
			{ "nuevo_tipMesRestar" , "En cliquant, la valeur de ce mois-ci sera soustraite aux mois d\u00e9j\u00e0 sélectionnés" },
			{ "nuevo_tipMesAnular" , "En cliquant, ce mois-ci sera d\u00e9s\u00e9lectionn\u00e9"},
			{ "nuevo_tipMesPromediar" , "En cliquant, la valeur de ce mois-ci sera incluse dans le calcul de la moyenne" },
            
			{ "tips01" , "Superposer le littoral" },
			{ "tips02" , "Carte centrée sur le Pacifique ou l'Atlantique" },
			{ "tips03" , "Dessiner/Effacer le quadrillage" },
			{ "nuevo_tips04" , "Pour zoomer, maintenez pressé le bouton gauche de la souris puis encadrez la zone qui vous intéresse" },
			
			//Tip de cuadro desplegable que aparece en Lupa
			{ "nuevo_lupa01" , "POUR ZOOMER..." },
			{ "nuevo_lupa02" , "Maintenez pressé le bouton gauche de la" },
			{ "nuevo_lupa03" , "souris puis encadrez la zone qui vous intéresse." },
			{ "nuevo_lupa04" , "Pour revenir \u00e0 la vue d'origine cliquez sur le" },
			{ "nuevo_lupa05" , "bouton droit." },
			
			//Tooltip de hacer un click dentro del mapa
			{ "lati" , "Lat. : " },
			{ "longi" , "Lon. : " },
			{ "suma" , "Somme  : " },
			{ "prom" , "Moyenne: " },

			//Tooltip cuando se aprieta el botón derecho del mouse sobre la imagen. Es un menú
			{ "print_im" , "Imprimer" },
			{ "save_im" , "Sauvegarder (format jpg)" },
			{ "nuevo_error04" , "Erreur de sauvegarde" },
			
			//Cuadro de dialogo de Opciones
			{ "opciones" , "Options" },
			{ "tipo_esc" , "Échelle de l'axe vertical" },
			{ "esc_local" , "Échelle proposée" },
			{ "esc_usuario" , "Échelle personnalisée" },
			{ "nuevo_min" , "Minimum:" },
			{ "nuevo_max" , "Maximum:" },
			{ "tipo_graf" , "Type de graphe" },
			{ "graf_bar" , "Barres" },
			{ "graf_lin" , "Ligne" },
			{ "colores" , "Couleur" },
			{ "fondo" , "Fond" },
			{ "lineas" , "Ligne" },
			{ "nuevo_positivos" , "Positifs" },
			{ "positivos" , "Valeurs positives (barres)" },
			{ "nuevo_negativos" , "Négatifs" },
			{ "negativos" , "Valeurs négatives (barres)" },
			
			//Options Dialog
			{ "nuevo_color01" , "Couleur du fond" },
			{ "elejir_col" , "Choisissez une couleur" } ,
			{ "nuevo_color02" , "Couleur de la ligne" } ,
			{ "nuevo_color03" , "Couleur des barres positives" } ,
			{ "nuevo_color04" , "Couleur des barres négatives" } ,

			//Etiquetas - Cuadro inferior izquierdo
			{ "diatext09" , "Coordonnées" },             //Nombre del marco
			{ "diatext03" , "Longitude" },
			{ "diatext04" , "Latitude " },
			
			{ "diatext06" , "Variable" },
			{ "diatext08" , "Unités" },
			{ "nuevo_modo" , "Mode" },
			
			//Botones > y < - Para hacer animación
			{ "nuevo_flechaIzq" , "Maintenir appuyé pour obtenir animation" },
			{ "nuevo_flechaDer" , "Maintenir appuyé pour obtenir animation" },
			
			//Dialogo de escala
			{ "niv01" , "Ajouter des niveaux" },
			{ "niv02" , "Eliminer des niveaux" },
			{ "nuevo_error05" , "Erreur: format incorrect" },
			
			{ "niv06" , "Effacer échelle" },
			{ "niv03" , "Échelle alternative" },
			{ "niv07" , "Invertir couleurs" },
			{ "niv04" , "Symbole >>" },
			{ "niv05" , "Symbole <<" },
			{ "nuevo_niv08" , "Défaire" } ,	
			{ "nuevo_niv09" , "Modifier échelle"},
			{ "nuevo_niv10" , "?" },
			{ "nuevo_niv11" , "Déplacer l'échelle" },
			{ "nuevo_niv12" , "Échelle d'origine" },
				

			//Tool tip de dialogo de escala
			{ "nuevo_tipniv01" , "Séparez par des virgules les niveaux \u00e0 ajouter. Cliquez ensuite sur OK." },
			{ "nuevo_tipniv02" , "Séparez par des virgules les niveaux \u00e0 éliminer. Cliquez ensuite sur OK." },
			{ "nuevo_tipniv06" , "Effacer tous les niveaux de l'échelle" },
			{ "nuevo_tipniv03" , "Utiliser échelle alternative" },
			{ "nuevo_tipniv07" , "Invertir code de couleurs" },
			{ "nuevo_tipniv04" , "Symbole suivant. Pour changer la couleur d'un symbole cliquez dessus." },
			{ "nuevo_tipniv05" , "Symbole pr\u00e9cedent." },
			{ "nuevo_tipniv09" , "Ajouter des niveaux, effacer des niveaux ou déplacer l'échelle" } ,
			{ "nuevo_tipniv11" , "Introduisez un décimal positif ou négatif. Ensuite cliquez sur OK." },
			{ "nuevo_tipniv12" , "Récupérer l'échelle d'origine." },
				

			
			//diálogo de elegir color
			{ "diatext16" , "Choisir couleur"},
			
			{ "nuevo_error01" , "Erreur interne" },
			{ "nuevo_error02" , "Erreur dans la base de données (fichier .geo2)" },
			
			{ "nuevo_basesDeDatos" , "BasesDeDonnees" },
											
			//Directorios
			{ "nuevo_interno" , "Ne_pas_modifier" },
			{ "nuevo_imagenes" , "Ne_pas_modifier"+File.separator+"Images"+File.separator },
			{ "nuevo_info" , "Ne_pas_modifier"+File.separator+"Info"+File.separator }
			
	  };
	/**
	 * The single hook ListResourceBundle uses to obtain this bundle's key and value pairs before
	 * serving lookups.
	 */
	@Override
	public Object[][] getContents() {
    	  // Hands back the field array itself rather than a copy, so the bundle's lookup is built
    	  // from this very array.
    	  return contents;
      }
}
