import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

/**
 *  Grafische Oberflaeche zur Realisierung der Interaktion mit der Registermaschine
 */
public class Dialogfenster implements ActionListener, FocusListener, UndoableEditListener, WindowListener,
		MaschinenView, MaschinenBeobachter {
	
	private MaschinenModel model;
	private MaschinenController controller;
	
	
	/*
	 *  Dialogelemente
	 */
	
	// Programmmenue
	private JMenuItem neuMenueEintrag;
	private JMenuItem ladenMenueEintrag;
	private JMenuItem speichernMenueEintrag;
	private JMenuItem endeMenueEintrag;
	private JMenu programmMenue;
	
	// Laufenmenue
	private JMenuItem laufenMenueEintrag;
	private JMenuItem schrittweiseMenueEintrag;
	private JMenuItem unterbrechenMenueEintrag;
	private JMenuItem fortsetzenMenueEintrag;
	private JMenuItem abbrechenMenueEintrag;
	private JMenu laufenMenue;
	
	// Zahlenmenue
	private JCheckBoxMenuItem nurPositivMenueEintrag;
	private JRadioButtonMenuItem binaerMenueEintrag;
	private JRadioButtonMenuItem oktalMenueEintrag;
	private JRadioButtonMenuItem dezimalMenueEintrag;
	private JRadioButtonMenuItem hexadezimalMenueEintrag;
	private ButtonGroup  zahlenGruppe;
	private JMenu zahlenMenue;
	
	// Geschwindigkeitsmenue
	private JMenuItem langsamerMenueEintrag;
	private JMenuItem taktzahlMenueEintrag;	 // nicht auswaehlbar
	private JMenuItem schnellerMenueEintrag;
	private JMenu geschwindigkeitMenue;
	
	// Menueleiste
	private JMenuBar menueLeiste;
	
	// Zwischenspeicher
	private GridBagConstraints gitter;
	
	// Akkumulatorrahmen
	private JLabel akkumulatorUeberschrift;
	private JTextField akkumulatorEingabe;
	
	// Befehlszaehlerrahmen
	private JLabel befehlszaehlerUeberschrift;
	private JTextField befehlszaehlerEingabe;
	
	// Zentralfeld
	private JPanel zentralRaum; 
	
	// Programmrahmen
	private JLabel programmUeberschrift;
	private JLabel[] befehlsNummer;
	private JComboBox[] befehlsAuswahl;
	private JTextField[] argumentEingabe;
	private JPanel[] befehlsRaum;
	private JPanel programmRaum;
	private JButton programmZurueckKnopf;
	private JButton programmVorKnopf;
	private JPanel programmKnopfRaum;
	
	// Speicherrahmen
	private JLabel speicherUeberschrift;
	private JLabel[] zellenNummer;
	private JTextField[] zellenEingabe;
	private JPanel[] zellenRaum;
	private JPanel speicherRaum;
	private JButton speicherZurueckKnopf;
	private JButton speicherVorKnopf;
	private JPanel speicherKnopfRaum;

	// Nachrichtenzeile fuer alle moeglichen Mitteilungen zur Bedienung
	private JLabel nachrichtenAusgabe;
	
	// Gesamtpanel
	private JPanel fensterRaum;
	
	// Gesamtfenster
	private JFrame fenster;
	
	/*
	 * Gitterzellenzahlen
	 */
	private int ZEILENZAHL;							// Zeilenzahl in Programm und Speicher
	private int BEFEHLSZAHL;						// Befehle pro Programmseite
	private int ZELLENZAHL; 						// Zellen pro Speicherseite
	private final String PLATZHALTER = "                         "; // leere Beschriftung, reserviert Platz
	private final int SPALTENZAHL = 6;				// Breite der Zahlenfelder in Spalten
	
	/*
	 * Aktuelle Daten
	 */
	private int programmSeite = 0;
	private int speicherSeite = 0;
	private ArrayList<Befehl> programmZeile;
	private ArrayList<Integer> argument;
	private ArrayList<Integer> zellenInhalt;
	private int aktuelleBefehlsNummer;
	private int aktuelleZellenNummer;

	/*
	 * Andere Daten und Hilfsvariablen
	 */
	private Tabulatorreihenfolge tabfolge;	// Verhalten der Tabulatortaste
	private Font grosseSchrift;				// fuer Akkumulator und Befehlszaehler
	private Color vordergrund = Color.black;			// vordergrund und hintergrund... werden beim Faerben
	private Color hintergrundOben = Color.white; 		// 	  aus den aktuellen Komponenten uebernommen
	private Color hintergrundUnten = Color.white;
	private Color hintergrundAuswahl = Color.white;		// hintergrundAuswahl ist der unveraenderte Hintergrund
														// der Auswahlbefehle
	private boolean editierenErlaubt;		// ob Argumentfelder bearbeitet werden duerfen
	private boolean konstruiert;			// Befehlsauswahl wird erst nach der Konstruktion ausgewertet
	
	private JFileChooser dateiAuswahl;		// Standardgespraechselement mit Dateiverwaltung des Betriebssystems

	/**
	 * Konstruiert die grafische Oberflaeche
	 * @param m	aktuelles Modell
	 * @param c	zugehoeriger Controller
	 */
	public Dialogfenster(MaschinenModel m, MaschinenController c, int zeilen, int befehle, int zellen) {
		// Allgemeine Inhalte
		model = m;
		controller = c;
		ZEILENZAHL = zeilen;
		BEFEHLSZAHL = befehle;
		ZELLENZAHL = zellen;
		konstruiert = false;
		editierenErlaubt = true;
		tabfolge = new Tabulatorreihenfolge();
		/*
		 * Menuelemente erzeugen 
		 */
		// Programmmenue
		neuMenueEintrag = new JMenuItem("Neu");
		ladenMenueEintrag = new JMenuItem("Laden");
		speichernMenueEintrag = new JMenuItem("Speichern");
		endeMenueEintrag = new JMenuItem("Ende");
		neuMenueEintrag.addActionListener(this);
		ladenMenueEintrag.addActionListener(this);
		speichernMenueEintrag.addActionListener(this);
		endeMenueEintrag.addActionListener(this);
		neuMenueEintrag.setMnemonic(KeyEvent.VK_N);
		ladenMenueEintrag.setMnemonic(KeyEvent.VK_L);
		speichernMenueEintrag.setMnemonic(KeyEvent.VK_S);
		endeMenueEintrag.setMnemonic(KeyEvent.VK_E);
		neuMenueEintrag.setAccelerator(KeyStroke.getKeyStroke( 
				KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK)); 
		ladenMenueEintrag.setAccelerator(KeyStroke.getKeyStroke( 
				KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK)); 
		speichernMenueEintrag.setAccelerator(KeyStroke.getKeyStroke( 
				KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK)); 
		endeMenueEintrag.setAccelerator(KeyStroke.getKeyStroke( 
				KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK)); 
		programmMenue = new JMenu("Programm");
		programmMenue.add(neuMenueEintrag);
		programmMenue.add(ladenMenueEintrag);
		programmMenue.add(speichernMenueEintrag);
		programmMenue.add(endeMenueEintrag);
		programmMenue.setMnemonic(KeyEvent.VK_P);
		
		// Laufenmenue 
		laufenMenueEintrag = new JMenuItem("Laufen");
		schrittweiseMenueEintrag = new JMenuItem("Schrittweise");
		unterbrechenMenueEintrag = new JMenuItem("Unterbrechen");
		fortsetzenMenueEintrag = new JMenuItem("Fortsetzen");
		abbrechenMenueEintrag = new JMenuItem("Abbrechen");
		laufenMenueEintrag.addActionListener(this);
		schrittweiseMenueEintrag.addActionListener(this);
		unterbrechenMenueEintrag.addActionListener(this);
		fortsetzenMenueEintrag.addActionListener(this);
		abbrechenMenueEintrag.addActionListener(this);
		laufenMenueEintrag.setMnemonic(KeyEvent.VK_L);
		schrittweiseMenueEintrag.setMnemonic(KeyEvent.VK_S);
		unterbrechenMenueEintrag.setMnemonic(KeyEvent.VK_U);
		fortsetzenMenueEintrag.setMnemonic(KeyEvent.VK_F);
		abbrechenMenueEintrag.setMnemonic(KeyEvent.VK_A);
		laufenMenueEintrag.setAccelerator(KeyStroke.getKeyStroke( 
				KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK)); 
		schrittweiseMenueEintrag.setAccelerator(KeyStroke.getKeyStroke( 
				KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK)); 
		laufenMenue = new JMenu("Laufen");
		laufenMenue.add(laufenMenueEintrag);
		laufenMenue.add(schrittweiseMenueEintrag);
		laufenMenue.add(unterbrechenMenueEintrag);
		laufenMenue.add(fortsetzenMenueEintrag);
		laufenMenue.add(abbrechenMenueEintrag);
		laufenMenue.setMnemonic(KeyEvent.VK_L);
		
		// Zahlenmenue
		nurPositivMenueEintrag = new JCheckBoxMenuItem("nur positive Zahlen und Null", false);
		binaerMenueEintrag = new JRadioButtonMenuItem("binaer", false);
		oktalMenueEintrag = new JRadioButtonMenuItem("oktal", false);
		dezimalMenueEintrag = new JRadioButtonMenuItem("dezimal", true);
		hexadezimalMenueEintrag = new JRadioButtonMenuItem("hexadezimal", false);
		nurPositivMenueEintrag.addActionListener(this);
		binaerMenueEintrag.addActionListener(this);
		oktalMenueEintrag.addActionListener(this);
		dezimalMenueEintrag.addActionListener(this);
		hexadezimalMenueEintrag.addActionListener(this);
		nurPositivMenueEintrag.setMnemonic(KeyEvent.VK_P);
		binaerMenueEintrag.setMnemonic(KeyEvent.VK_B);
		oktalMenueEintrag.setMnemonic(KeyEvent.VK_O);
		dezimalMenueEintrag.setMnemonic(KeyEvent.VK_D);
		hexadezimalMenueEintrag.setMnemonic(KeyEvent.VK_X);
		zahlenGruppe = new ButtonGroup();
		zahlenGruppe.add(binaerMenueEintrag);
		zahlenGruppe.add(oktalMenueEintrag);
		zahlenGruppe.add(dezimalMenueEintrag);
		zahlenGruppe.add(hexadezimalMenueEintrag);
		zahlenMenue = new JMenu("Zahlen");
		zahlenMenue.add(nurPositivMenueEintrag);
		zahlenMenue.addSeparator();
		zahlenMenue.add(binaerMenueEintrag);
		zahlenMenue.add(oktalMenueEintrag);
		zahlenMenue.add(dezimalMenueEintrag);
		zahlenMenue.add(hexadezimalMenueEintrag);
		zahlenMenue.setMnemonic(KeyEvent.VK_Z);
		
		// Geschwindigkeitsmenue
		langsamerMenueEintrag = new JMenuItem("langsamer");
		taktzahlMenueEintrag = new JMenuItem("1000");
		schnellerMenueEintrag = new JMenuItem("schneller");
		langsamerMenueEintrag.addActionListener(this);
		// This item only displays the clock rate. aktualisiereTaktzahl refreshes it in the current
		// radix.
		taktzahlMenueEintrag.setEnabled(false);	// nicht auswaehlbar
		schnellerMenueEintrag.addActionListener(this);
		langsamerMenueEintrag.setMnemonic(KeyEvent.VK_L);
		schnellerMenueEintrag.setMnemonic(KeyEvent.VK_S);
		geschwindigkeitMenue = new JMenu("Geschwindigkeit");
		geschwindigkeitMenue.add(langsamerMenueEintrag);
		geschwindigkeitMenue.add(taktzahlMenueEintrag);
		geschwindigkeitMenue.add(schnellerMenueEintrag);
		geschwindigkeitMenue.setMnemonic(KeyEvent.VK_G);
		
		/*
		 * Menueleiste erzeugen
		 */
		menueLeiste = new JMenuBar();
		menueLeiste.add(programmMenue);
		menueLeiste.add(laufenMenue);
		menueLeiste.add(zahlenMenue);
		menueLeiste.add(geschwindigkeitMenue);
		
		/*
		 *  gitter-Hilfsfeld erzeugen
		 */
		gitter = new GridBagConstraints();
		
		/*
		 *	Akkumulatorrahmen erzeugen
		 */
		akkumulatorUeberschrift = new JLabel("Akkumulator");
		akkumulatorEingabe = new JTextField();
		
		/*
		 * Befehlszaehlerrahmen erzeugen
		 */
		befehlszaehlerUeberschrift = new JLabel("Befehlszaehler");
		befehlszaehlerEingabe = new JTextField();
		
		/*
		 * Die bisherigen Elemente einstellen 
		 */
		akkumulatorUeberschrift.setHorizontalAlignment(SwingConstants.TRAILING);
		akkumulatorEingabe.setColumns(SPALTENZAHL);
		akkumulatorEingabe.setEnabled(false);	// keine Eingaben zulassen
				
		befehlszaehlerUeberschrift.setHorizontalAlignment(SwingConstants.TRAILING);
		befehlszaehlerEingabe.setColumns(SPALTENZAHL);
		befehlszaehlerEingabe.setEnabled(false); // keine Eingaben zulassen
		
		// Bold at twice the label's default size.
		grosseSchrift = new Font(
				akkumulatorUeberschrift.getFont().getFontName(), 
				Font.BOLD,
				2 * akkumulatorUeberschrift.getFont().getSize());
		akkumulatorUeberschrift.setFont(grosseSchrift);
		akkumulatorEingabe.setFont(grosseSchrift);
		befehlszaehlerUeberschrift.setFont(grosseSchrift);
		befehlszaehlerEingabe.setFont(grosseSchrift);
		
		zentralRaum =  new JPanel(new GridBagLayout());
		gitter.gridx = 0;	// linke Spaltenallokation 
		gitter.gridy = 0;	// Zeilenallokation
		zentralRaum.add(akkumulatorUeberschrift, gitter);
		gitter.gridx = 1;	// mittlere Spaltenallokation
		gitter.gridy = 0;	// Zeilenallokation
		zentralRaum.add(akkumulatorEingabe, gitter);
		gitter.gridx = 0;	// linke Spaltenallokation
		gitter.gridy = 1;	// Zeilenallokation
		zentralRaum.add(befehlszaehlerUeberschrift, gitter);
		gitter.gridx = 1;	// mittlere Spaltenallokation
		gitter.gridy = 1;	// Zeilenallokation
		zentralRaum.add(befehlszaehlerEingabe, gitter);
		
		/*
		 * Programmrahmen erzeugen
		 */

		programmUeberschrift = new JLabel("Programm");
		befehlsNummer = new JLabel[BEFEHLSZAHL];
		befehlsAuswahl = new JComboBox[BEFEHLSZAHL];
		argumentEingabe = new JTextField[BEFEHLSZAHL];
		befehlsRaum = new JPanel[BEFEHLSZAHL];
		programmRaum = new JPanel(new GridBagLayout());
		programmZurueckKnopf = new JButton(" < ");
		programmVorKnopf = new JButton(" > ");
		programmZurueckKnopf.addActionListener(this);
		programmVorKnopf.addActionListener(this);
		programmKnopfRaum = new JPanel(new FlowLayout());
		programmKnopfRaum.add(programmZurueckKnopf);
		programmKnopfRaum.add(programmVorKnopf);
		
		// Tab order is: program back button, the combo box and argument field of each row, program
		// forward button, memory back button, the cells, and memory forward button. The program
		// forward button becomes the default component.
		tabfolge.fuegeHinzu(programmZurueckKnopf);
		
		for (int i=0; i<BEFEHLSZAHL; i++) {
			befehlsNummer[i] = new JLabel(PLATZHALTER);
			befehlsAuswahl[i] = new JComboBox(Befehl.values());
			argumentEingabe[i] = new JTextField();
			// Befehlsnummer wird rechtsbuendig dargestellt
			befehlsNummer[i].setHorizontalAlignment(SwingConstants.TRAILING);
			argumentEingabe[i].setColumns(SPALTENZAHL); 
			// Argumentfeld nur fuer Befehle anwaehlbar, die ein Argument haben
			argumentEingabe[i].setEnabled(((Befehl) befehlsAuswahl[i].getSelectedItem()).brauchtArgument()!=0);
			befehlsAuswahl[i].addActionListener(this);
			argumentEingabe[i].addFocusListener(this);
			argumentEingabe[i].getDocument().addUndoableEditListener(this);
			befehlsRaum[i] = new JPanel(new FlowLayout());
			befehlsRaum[i].add(befehlsNummer[i]);
			befehlsRaum[i].add(befehlsAuswahl[i]);
			befehlsRaum[i].add(argumentEingabe[i]);
			// Column-major layout: with ZEILENZAHL 10, slot 13 goes to column 1, row 3. ZEILENZAHL
			// must be positive, or the division throws.
			gitter.gridx = i / ZEILENZAHL;	// Spaltenallokation 
			gitter.gridy = i % ZEILENZAHL;	// Zeilenallokation
			programmRaum.add(befehlsRaum[i], gitter);
			
			tabfolge.fuegeHinzu(befehlsAuswahl[i]);
			tabfolge.fuegeHinzu(argumentEingabe[i]);
		}
		tabfolge.fuegeHinzu(programmVorKnopf);
		tabfolge.speichereAlsLiebling(programmVorKnopf);
		
		/*
		 * Speicherrahmen erzeugen
		 */
		speicherUeberschrift = new JLabel("Speicher");
		zellenNummer = new JLabel[ZELLENZAHL];
		zellenEingabe = new JTextField[ZELLENZAHL];
		zellenRaum = new JPanel[ZELLENZAHL];
		speicherRaum = new JPanel(new GridBagLayout());
		speicherZurueckKnopf = new JButton(" < ");
		speicherVorKnopf = new JButton(" > ");
		speicherZurueckKnopf.addActionListener(this);
		speicherVorKnopf.addActionListener(this);
		speicherKnopfRaum = new JPanel(new FlowLayout());
		speicherKnopfRaum.add(speicherZurueckKnopf);
		speicherKnopfRaum.add(speicherVorKnopf);
			
		tabfolge.fuegeHinzu(speicherZurueckKnopf);
		
		for (int i=0; i<ZELLENZAHL; i++) {
			zellenNummer[i] = new JLabel(PLATZHALTER);
			zellenEingabe[i] = new JTextField();
			// Zellennummer wird rechtsbuendig dargestellt
			zellenNummer[i].setHorizontalAlignment(SwingConstants.TRAILING);
			zellenEingabe[i].setColumns(SPALTENZAHL); 
			zellenEingabe[i].addFocusListener(this);
			zellenEingabe[i].getDocument().addUndoableEditListener(this);
			zellenRaum[i] = new JPanel(new FlowLayout());
			zellenRaum[i].add(zellenNummer[i]);
			zellenRaum[i].add(zellenEingabe[i]);
			gitter.gridx = i / ZEILENZAHL;	// Spaltenallokation 
			gitter.gridy = i % ZEILENZAHL;	// Zeilenallokation
			speicherRaum.add(zellenRaum[i], gitter);
			
			tabfolge.fuegeHinzu(zellenEingabe[i]);
		}
		tabfolge.fuegeHinzu(speicherVorKnopf);
		
		/* 
		 * Gleichformatierung
		 */
		int befehlsBreite = (int)befehlsRaum[0].getPreferredSize().getWidth();
		int zellenBreite = (int)zellenRaum[0].getPreferredSize().getWidth();
		int hoehe = (int)Math.max(befehlsRaum[0].getPreferredSize().getHeight(), 
							      zellenRaum[0].getPreferredSize().getHeight());
		for(int i = 0; i<BEFEHLSZAHL; i++)
			befehlsRaum[i].setPreferredSize(new Dimension(befehlsBreite, hoehe));
		for(int i = 0; i<ZELLENZAHL; i++)
			zellenRaum[i].setPreferredSize(new Dimension(zellenBreite, hoehe));

		/*
		 * Nachrichtenausgabe erzeugen
		 */
		nachrichtenAusgabe = new JLabel(PLATZHALTER);
		
		/*
		 * Fensterraum belegen
		 */
		fensterRaum =  new JPanel(new GridBagLayout());
		// Akkumulator-/Befehlszaehlerrahmen
		gitter.gridx = 0;	// linke Spaltenallokation 
		gitter.gridy = 0;	// Zeilenallokation
		gitter.gridwidth = 2;	// Breite uebertragen
		// GridBagLayout copies the constraints on add, so gitter can be reused. gridwidth must
		// still be reset before the next single-cell component.
		fensterRaum.add(zentralRaum, gitter);
		// Programmrahmen
		gitter.gridwidth = 1;	// Breite zuruecksetzen
		gitter.gridx = 0;	// linke Spaltenallokation 
		gitter.gridy = 1;	// Zeilenallokation
		fensterRaum.add(programmUeberschrift, gitter);
		gitter.gridx = 0;	// linke Spaltenallokation 
		gitter.gridy = 2;	// Zeilenallokation
		fensterRaum.add(programmRaum, gitter);
		gitter.gridx = 0;	// linke Spaltenallokation
		gitter.gridy = 3;	// Zeilenallokation
		fensterRaum.add(programmKnopfRaum, gitter);
		// Speicherrahmen
		gitter.gridx = 1;	// rechte Spaltenallokation 
		gitter.gridy = 1;	// Zeilenallokation
		fensterRaum.add(speicherUeberschrift, gitter);
		gitter.gridx = 1;	// rechte Spaltenallokation 
		gitter.gridy = 2;	// Zeilenallokation
		fensterRaum.add(speicherRaum, gitter);
		gitter.gridx = 1;	// rechte Spaltenallokation
		gitter.gridy = 3;	// Zeilenallokation
		fensterRaum.add(speicherKnopfRaum, gitter);
		// Nachrichtenzeile unter den bisherigen Feldern zentriert
		gitter.gridx = 0;
		gitter.gridy = 4;
		gitter.gridwidth = 2;	// Breite uebertragen
		fensterRaum.add(nachrichtenAusgabe, gitter);
		/*
		 * Fenster konstruieren
		 */
		gitter.gridwidth = 1;	// Breite zuruecksetzen
		fenster = new JFrame("Registermaschine");
		fenster.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);	// beendet das Programm beim Schliessen
		fenster.setJMenuBar(menueLeiste);
		fenster.getContentPane().add(fensterRaum);
		fenster.setFocusTraversalPolicy(tabfolge);
		fenster.pack();
		fenster.setLocationRelativeTo(null);	// mittig
		fenster.setVisible(true);
		fenster.addWindowListener(this);
		/*
		 * Programm- und Speicherdaten zur lokalen Bequemlichkeit
		 */
		programmZeile = new ArrayList<Befehl>();
		argument = new ArrayList<Integer>();
		zellenInhalt = new ArrayList<Integer>();
		/*
		 * Programm- und Speicherbeschriftung
		 */
		beschrifteProgrammzeilen();
		beschrifteSpeicherzellen();
		aktualisiereTaktzahl();
		/*
		 * Default-Moeglichkeiten
		 */
		befehlsAuswahl[0].requestFocus();	// Fokus auf die erste Programmzeile
		/*
		 * Angemeldet als Beobachter
		 */
		model.speichereAlsBeobachter(this);
		/*
		 * Dateiauswahl
		 */
		dateiAuswahl = new JFileChooser();
		
		/*
		 * Konstruktion beendet
		 */
		konstruiert = true;
	}

	/**
	 * Reagiert auf Aktionen in den Menueelementen, Knoepfen und Befehlsauswahlen
	 */	
	public void actionPerformed(ActionEvent ereignis) {
		int bestaetigung;			// nur fuer JOptionPane-Fenster
		
		/*
		 * Da die folgende Fehlermeldungen ueberschreibt, wird vor jedem 
		 * ausgefuehrten Befehl die Nachricht geloescht
		 */
		nachrichtenAusgabe.setText(PLATZHALTER);
		
		if (ereignis.getSource() == neuMenueEintrag){
			/*
			 * Wenn noch nicht alles gespeichert, Rueckfrage, sonst sofort ausfuehren 
			 */
			bestaetigung= JOptionPane.OK_OPTION;
			// An enabled save item is taken to mean unsaved data. When it is disabled,
			// bestaetigung stays OK_OPTION and the action runs without asking.
			if (speichernMenueEintrag.isEnabled())
				bestaetigung = JOptionPane.showConfirmDialog(
					fenster, 
					"Alle Daten der Registermaschine werden geloescht.",
					"Daten werden geloescht.",
					JOptionPane.OK_CANCEL_OPTION, 
					JOptionPane.WARNING_MESSAGE);
			if (bestaetigung==JOptionPane.OK_OPTION)
				controller.neu();
			
		} else if  (ereignis.getSource() == ladenMenueEintrag){
			/*
			 * Wenn noch nicht alles gespeichert, Rueckfrage, sonst Dateiwahl 
			 */
			bestaetigung= JOptionPane.OK_OPTION;
			if (speichernMenueEintrag.isEnabled())
				bestaetigung = JOptionPane.showConfirmDialog(
					fenster, 
					"Alle Daten der Registermaschine werden ueberschrieben.", 
					"Daten werden ueberschrieben.",
					JOptionPane.OK_CANCEL_OPTION, 
					JOptionPane.WARNING_MESSAGE);
			// The file chooser opens only after confirmation, because && stops at a refused
			// dialog.
			if ((bestaetigung==JOptionPane.OK_OPTION) && 
				(dateiAuswahl.showOpenDialog(fenster)==JFileChooser.APPROVE_OPTION))
				controller.ladeProgramm(dateiAuswahl.getSelectedFile());
			
		} else if  (ereignis.getSource() == speichernMenueEintrag){
			/*
			 * Dateiwahl
			 */
			if (dateiAuswahl.showSaveDialog(fenster)==JFileChooser.APPROVE_OPTION)
				controller.speichereProgramm(dateiAuswahl.getSelectedFile());
			
		} else if  (ereignis.getSource() == endeMenueEintrag){
			/*
			 * Wenn noch nicht alles gespeichert, Rueckfrage, sonst sofort beenden 
			 */
			bestaetigung= JOptionPane.OK_OPTION;
			if (speichernMenueEintrag.isEnabled())
				bestaetigung = JOptionPane.showConfirmDialog(
					fenster, 
					"Alle Daten der Registermaschine gehen verloren.", 
					"Daten gehen verloren.",
					JOptionPane.OK_CANCEL_OPTION, 
					JOptionPane.WARNING_MESSAGE);
			if (bestaetigung==JOptionPane.OK_OPTION)
				controller.ende();
					
		} else if  (ereignis.getSource() == laufenMenueEintrag){
			controller.laufe();
			
		} else if  (ereignis.getSource() == schrittweiseMenueEintrag){
			controller.laufeSchrittweise();
			
		} else if  (ereignis.getSource() == unterbrechenMenueEintrag){
			controller.unterbrich();
			
		} else if  (ereignis.getSource() == fortsetzenMenueEintrag){
			controller.setzeFort();
			
		} else if  (ereignis.getSource() == abbrechenMenueEintrag){
			controller.brichAb();
			
		} else if  (ereignis.getSource() == langsamerMenueEintrag){
			controller.verlangsame();
			
		} else if  (ereignis.getSource() == schnellerMenueEintrag){
			controller.beschleunige();
		
		} else if  (ereignis.getSource() == programmZurueckKnopf){
			programmSeite--;
			beschrifteProgrammzeilen();
			
		} else if (ereignis.getSource() == programmVorKnopf){
			programmSeite++;
			beschrifteProgrammzeilen();
		
		} else if  (ereignis.getSource() == speicherZurueckKnopf){
			speicherSeite--;
			beschrifteSpeicherzellen();
			
		} else if (ereignis.getSource() == speicherVorKnopf){
			speicherSeite++;
			beschrifteSpeicherzellen();
		
		} else if(ereignis.getSource() == nurPositivMenueEintrag){
			/*
			 * Vorzeichenlos kann nur unter Warnung eingestellt werden, daher 
			 * wird die Entscheidung erst jetzt getroffen. Im Falle des Abbruchs
			 * wird die vom Benutzer voreingestellte Entscheidung wieder zurueckgesetzt.
			 */
			if (nurPositivMenueEintrag.isSelected()){
				bestaetigung = JOptionPane.showConfirmDialog(
						fenster, 
						"Alle negativen Zahlen werden durch 0 ersetzt.", 
						"Nur positive Zahlen und 0",
						JOptionPane.OK_CANCEL_OPTION, 
						JOptionPane.WARNING_MESSAGE);
					switch (bestaetigung) {
					case JOptionPane.OK_OPTION:
						controller.erlaubeNurPositiv(true);
						break;
					default:
						nurPositivMenueEintrag.setSelected(false);
						break;
					}
			} else
					controller.erlaubeNurPositiv(false);
			
		} else if((ereignis.getSource() == binaerMenueEintrag) ||
				(ereignis.getSource() == oktalMenueEintrag) ||
				(ereignis.getSource() == dezimalMenueEintrag) ||
				(ereignis.getSource() == hexadezimalMenueEintrag)){
			// Every number shown is rewritten in the new radix. A field must not keep text in the
			// old radix, because alsZahl parses with the one now selected.
			aktualisiereTaktzahl();
			aktualisiereAkkumulator();
			aktualisiereBefehlszaehler();
			beschrifteProgrammzeilen();
			beschrifteSpeicherzellen();
			
		} else for (int i=0; i<BEFEHLSZAHL; i++){
			// The konstruiert guard keeps the setSelectedItem calls that beschrifteProgrammzeilen
			// makes during construction from reaching the controller. After construction, every
			// relabelling of a page also passes through here, because JComboBox fires an action
			// event even when the same item is set again.
			if ((ereignis.getSource() == befehlsAuswahl[i]) && konstruiert){	
				/*
				 * Bei neuem Befehl wird das Argument entsprechend erscheinen oder verschwinden,
				 * und damit editierbar oder nicht
				 */
				if (((Befehl)befehlsAuswahl[i].getSelectedItem()).brauchtArgument()==0){
					// A command without an argument clears the field, and the edit listener
					// accepts the empty text. Focus moves to the argument field only when an
					// argument is needed.
					argumentEingabe[i].setText("");
					argumentEingabe[i].setEnabled(false);
				}
				else{
					argumentEingabe[i].setEnabled(true);
					argumentEingabe[i].requestFocus();
				}
				controller.setzeBefehl(
					programmSeite * BEFEHLSZAHL + i,
					(Befehl)	befehlsAuswahl[i].getSelectedItem());
			}
		}
		
	}

	/**
	 * Reagiert auf Aktionen in den Eingabefeldern
	 */	
	public void focusGained(FocusEvent ereignis) {
		// nichts zu tun               
	}

	/**
	 * Reagiert auf Aktionen in den Eingabefeldern
	 */
	public void focusLost(FocusEvent ereignis) {
		for (int i=0; i<BEFEHLSZAHL; i++){
			if (ereignis.getSource() == argumentEingabe[i]){
				/*
				 * Dezimalwert muss zur Verarbeitung berechnet werden
				 */
				int zahl = 0;
				String inhalt = argumentEingabe[i].getText();
				// Leaving a field empty or holding only a sign stores 0, because parseInt rejects
				// both. The new "0" also passes through undoableEditHappened.
				if (inhalt.equals("")|| inhalt.equals("-"))
					argumentEingabe[i].setText("0");
				try {
					zahl = alsZahl(argumentEingabe[i].getText());
					// Maps the slot on the page to the absolute program line. For example, page 2
					// with 20 commands per page and slot 3 gives line 43.
					controller.setzeArgument(
						programmSeite * BEFEHLSZAHL + i,
						zahl);
				} catch (Exception fehler) {
					nachrichtenAusgabe.setText("Falsches Zahlenformat!");
				}
			}
		}
		for (int i=0; i<ZELLENZAHL; i++){
			if (ereignis.getSource() == zellenEingabe[i]){
				/*
				 * Dezimalwert muss zur Verarbeitung berechnet werden
				 */
				int zahl = 0;
				String inhalt = zellenEingabe[i].getText();
				if (inhalt.equals("")|| inhalt.equals("-"))
					zellenEingabe[i].setText("0");
				try {
					zahl = alsZahl(zellenEingabe[i].getText());
					controller.setzeZelle(
						speicherSeite * ZELLENZAHL + i,
						zahl);
				} catch (Exception fehler) {
					nachrichtenAusgabe.setText("Falsches Zahlenformat!");
				}
			}
		}

	}

	/**
	 * Reagiert auf Aenderungen in den Eingabefeldern. Reagiert nicht,
	 * wenn sich nur die Auswahl aendert.
	 */
	public void undoableEditHappened(UndoableEditEvent ereignis) {
		for (int i=0; i<BEFEHLSZAHL; i++){
			if (ereignis.getSource() == argumentEingabe[i].getDocument()){
				/*
				 * Dezimalwert muss zur Verarbeitung berechnet werden
				 */
				int zahl = 0;
				// This listener sees every edit of the document, including those from setText,
				// which replaces text as a removal followed by an insertion. An empty field or a
				// lone "-" is therefore allowed as a passing state. Any other text that cannot be
				// parsed is rolled back.
				try {
					zahl = alsZahl(argumentEingabe[i].getText());
					// A command whose brauchtArgument() is 1 never accepts a negative argument,
					// whatever the positive-only setting says. Commands with other non-zero values
					// are limited only by that setting.
					if ((nurPositivMenueEintrag.isSelected() || 
							(((Befehl)befehlsAuswahl[i].getSelectedItem()).brauchtArgument()==1)) 
						&& (zahl < 0)) {
						nachrichtenAusgabe.setText("Negative Zahlen sind nicht erlaubt!");
						// undo reverts only this single edit, so the field returns to its previous
						// text. For example, "12" stays "12" when "-" is typed in front of it
						// while positive-only is on.
						ereignis.getEdit().undo();
					}
				} catch (Exception fehler) {
					String inhalt = argumentEingabe[i].getText();
					if(!inhalt.equals("")&& !inhalt.equals("-")){
						nachrichtenAusgabe.setText("Falsches Zahlenformat!");
						ereignis.getEdit().undo();
					}
				}
			}
		}
		for (int i=0; i<ZELLENZAHL; i++){
			if (ereignis.getSource() == zellenEingabe[i].getDocument()){
				/*
				 * Dezimalwert muss zur Verarbeitung berechnet werden
				 */
				int zahl = 0;
				try {
					zahl = alsZahl(zellenEingabe[i].getText());
					if (nurPositivMenueEintrag.isSelected() && (zahl < 0)) {
						nachrichtenAusgabe.setText("Negative Zahlen sind nicht erlaubt!");
						ereignis.getEdit().undo();
					}
				} catch (Exception fehler) {
					String inhalt = zellenEingabe[i].getText();
					if(!inhalt.equals("")&& !inhalt.equals("-")){
						nachrichtenAusgabe.setText("Falsches Zahlenformat!");
						ereignis.getEdit().undo();
					}
				}
			}
		}
	}
	
	/*
	 * Beim Schliessen des Fensters mit dem Symbol rechts oben wird, wenn noch nicht 
	 * gespeichert, ein "Speichern unter..." durchgefuehrt
	 */	
	public void windowActivated (WindowEvent ereignis){
		// nicht benutzt
	}
	public void windowClosed (WindowEvent ereignis){
		// nicht benutzt
	}
	
	/**
	 * JFrame runs its window listeners before its default close operation. The modal save dialog
	 * therefore finishes before EXIT_ON_CLOSE ends the program.
	 */
	public void windowClosing(WindowEvent ereignis){
		if (speichernMenueEintrag.isEnabled())
			speichernMenueEintrag.doClick();
	}
	
	public void windowDeactivated (WindowEvent ereignis){
		// nicht benutzt
	}
	public void windowDeiconified (WindowEvent ereignis){
		// nicht benutzt
	}
	public void windowIconified (WindowEvent ereignis){
		// nicht benutzt
	}
	public void windowOpened (WindowEvent ereignis){
		// nicht benutzt
	}
	
	public void erlaubeLaufen(boolean erlaubt){
		laufenMenueEintrag.setEnabled(erlaubt);
		schrittweiseMenueEintrag.setEnabled(erlaubt);
	}
	
	public void erlaubeUnterbrechen(boolean erlaubt){
		unterbrechenMenueEintrag.setEnabled(erlaubt);
	}
	
	public void erlaubeFortsetzen(boolean erlaubt){
		fortsetzenMenueEintrag.setEnabled(erlaubt);
	}
	
	public void erlaubeAbbrechen(boolean erlaubt){
		abbrechenMenueEintrag.setEnabled(erlaubt);
	}
	
	public void erlaubeEditieren(boolean erlaubt){
		editierenErlaubt = erlaubt;
		programmMenue.setEnabled(erlaubt);
		for (int i=0; i<BEFEHLSZAHL; i++){
			befehlsAuswahl[i].setEnabled(erlaubt);
			// An argument field becomes editable only when editing is allowed and the selected
			// command takes an argument. Disabling programmMenue also blocks new, load, save and
			// quit while editing is forbidden.
			argumentEingabe[i].setEnabled(
				erlaubt 
				&& ((Befehl)befehlsAuswahl[i].getSelectedItem()).brauchtArgument() != 0);
		}
		for (int i=0; i<ZELLENZAHL; i++){
			zellenEingabe[i].setEnabled(erlaubt);
		}
	}
	
	public void erlaubeVorzeichenaenderung(boolean erlaubt){
		nurPositivMenueEintrag.setEnabled(erlaubt);
	}
	
	public void erlaubeSpeichern(boolean erlaubt){
		speichernMenueEintrag.setEnabled(erlaubt);
	}
	
	public void lade(){
		beschrifteProgrammzeilen();
		beschrifteSpeicherzellen();
		aktualisiereVorzeichen();
		aktualisiereAkkumulator();
		aktualisiereBefehlszaehler();
	}
	
	public void faerbeBefehlsnummer(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		/*
		 * Aktuelle Farben der Komponenten merken, um sie spaeter wiederherzustellen
		 */
		vordergrund = befehlsNummer[0].getForeground();
		hintergrundUnten = zellenEingabe[0].getBackground();
		hintergrundAuswahl = befehlsAuswahl[0].getBackground();
		hintergrundOben = befehlszaehlerEingabe.getBackground();
		// The page was just switched to this line, so the remainder gives its slot. For example,
		// line 43 with 20 commands per page is slot 3.
		befehlsNummer[aktuelleBefehlsNummer % BEFEHLSZAHL].setForeground(Color.magenta);
		befehlszaehlerEingabe.setBackground(Color.magenta);
	}
	
	public void entfaerbeBefehlsnummer(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		befehlsNummer[aktuelleBefehlsNummer % BEFEHLSZAHL].setForeground(vordergrund);
		befehlszaehlerEingabe.setBackground(hintergrundOben);
	}
	
	public void faerbeArgumentUndAkkumulator(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		argumentEingabe[aktuelleBefehlsNummer % BEFEHLSZAHL].setBackground(Color.cyan);
		akkumulatorEingabe.setBackground(Color.cyan);
	}
	
	public void entfaerbeArgumentUndAkkumulator(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		argumentEingabe[aktuelleBefehlsNummer % BEFEHLSZAHL].setBackground(hintergrundUnten);
		akkumulatorEingabe.setBackground(hintergrundOben);
	}
	
	public void aktualisiereAkkumulator(){
		akkumulatorEingabe.setText(alsZeichenkette(model.gibAkkumulatorinhalt()));
	}
	
	public void faerbeAkkumulator(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		// Copies the current background of the command box, as set by faerbeLadebefehl and the
		// other faerbe...befehl methods. The accumulator thus takes the colour of the running
		// command's kind.
		akkumulatorEingabe.setBackground(
			befehlsAuswahl[aktuelleBefehlsNummer % BEFEHLSZAHL].getBackground());
	}
	
	public void entfaerbeAkkumulator(){
		akkumulatorEingabe.setBackground(hintergrundOben);
	}
	
	public void faerbeArgumentUndZelle(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		aktuelleZellenNummer=model.gibZellennummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		zeigeSpeicherzelle(aktuelleZellenNummer);
		argumentEingabe[aktuelleBefehlsNummer % BEFEHLSZAHL].setBackground(Color.blue);
		zellenNummer[aktuelleZellenNummer % ZELLENZAHL].setForeground(Color.blue);
	}
	
	public void entfaerbeArgumentUndZelle(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		aktuelleZellenNummer=model.gibZellennummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		zeigeSpeicherzelle(aktuelleZellenNummer);
		argumentEingabe[aktuelleBefehlsNummer % BEFEHLSZAHL].setBackground(hintergrundUnten);
		zellenNummer[aktuelleZellenNummer % ZELLENZAHL].setForeground(vordergrund);
	}
	
	public void faerbeZellenInhaltUndAkkumulator(){
		aktuelleZellenNummer=model.gibZellennummer();
		zeigeSpeicherzelle(aktuelleZellenNummer);
		akkumulatorEingabe.setBackground(Color.cyan);
		zellenEingabe[aktuelleZellenNummer % ZELLENZAHL].setBackground(Color.cyan);
	}
	
	public void aktualisiereZelleninhalt(){
		aktuelleZellenNummer=model.gibZellennummer();
		zeigeSpeicherzelle(aktuelleZellenNummer);
		zellenEingabe[aktuelleZellenNummer % ZELLENZAHL].setText(
			alsZeichenkette(model.gibZelleninhalt()));
	}
	
	public void faerbeZelleninhalt(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		aktuelleZellenNummer=model.gibZellennummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		zeigeSpeicherzelle(aktuelleZellenNummer);
		// Same rule as for the accumulator: the cell takes the colour of the running command's
		// box.
		zellenEingabe[aktuelleZellenNummer % ZELLENZAHL].setBackground(
			befehlsAuswahl[aktuelleBefehlsNummer % BEFEHLSZAHL].getBackground());
	}
	
	public void entfaerbeZelleninhalt(){
		aktuelleZellenNummer=model.gibZellennummer();
		zeigeSpeicherzelle(aktuelleZellenNummer);
		zellenEingabe[aktuelleZellenNummer % ZELLENZAHL].setBackground(hintergrundUnten);
	}
	
	public void faerbeZellenInhaltUndZelle(){
		// hier ohne Wirkung
	}
	
	public void entfaerbeZellenInhaltUndZelle(){
		// hier ohne Wirkung
	}

	public void aktualisiereBefehlszaehler(){
		befehlszaehlerEingabe.setText(
			alsZeichenkette(model.gibBefehlszaehlerinhalt()));
	}
	
	public void faerbeArgumentUndBefehlszaehler(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		argumentEingabe[aktuelleBefehlsNummer % BEFEHLSZAHL].setBackground(Color.cyan);
		befehlszaehlerEingabe.setBackground(Color.cyan);
	}
	
	public void faerbeBefehlszaehler(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		befehlszaehlerEingabe.setBackground(
			befehlsAuswahl[aktuelleBefehlsNummer % BEFEHLSZAHL].getBackground());
	}
	
	public void entfaerbeBefehlszaehler(){
		befehlszaehlerEingabe.setBackground(hintergrundOben);
	}
	
	public void faerbeLadebefehl(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		befehlsAuswahl[aktuelleBefehlsNummer % BEFEHLSZAHL].setBackground(Color.yellow);
	}
	
	public void faerbeSpeicherbefehl(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);	
		befehlsAuswahl[aktuelleBefehlsNummer % BEFEHLSZAHL].setBackground(Color.green);
	}
	
	public void faerbeRechenbefehl(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		befehlsAuswahl[aktuelleBefehlsNummer % BEFEHLSZAHL].setBackground(Color.pink);
	}
	
	public void faerbeSprungbefehl(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		befehlsAuswahl[aktuelleBefehlsNummer % BEFEHLSZAHL].setBackground(Color.orange);
	}
	
	public void entfaerbeBefehl(){
		aktuelleBefehlsNummer=model.gibBefehlsnummer();
		zeigeProgrammzeile(aktuelleBefehlsNummer);
		befehlsAuswahl[aktuelleBefehlsNummer % BEFEHLSZAHL].setBackground(hintergrundAuswahl);
	}
	
	public void aktualisiereVorzeichen(){
		// setSelected fires no ActionEvent, so no confirmation dialog appears when the model
		// changes the sign mode.
		nurPositivMenueEintrag.setSelected(model.gibVorzeichen());
		beschrifteProgrammzeilen();
		beschrifteSpeicherzellen();
		// Alle Beschriftungen des Programms und des Speichers werden
		// betroffen.
	}
	
	public void aktualisiereTaktzahl(){
		// The clock rate is shown in the selected radix, so it is rewritten whenever the radix
		// changes.
		taktzahlMenueEintrag.setText(alsZeichenkette(model.gibTaktzahl()));
	}
	
	/**
	 * A null message ends the run without a dialog.
	 */
	public void brichAbMitNachricht(String nachricht){
		if (null != nachricht)
			JOptionPane.showMessageDialog(
				fenster, 
				nachricht, 
				"Programmabbruch", 
				JOptionPane.ERROR_MESSAGE);
		controller.brichAb();
	}
	
	/**
	 * Aktualisiert Programmzeile und Programmseite in der grafischen Oberflaeche 
	 */
	private void beschrifteProgrammzeilen(){
		programmZeile = model.gibProgramm();
		argument = model.gibArgumente();
		// First absolute line on this page. Rows beyond the model's list, or rows holding null,
		// show the first command and argument 0 without writing to the model.
		int zeile = programmSeite * BEFEHLSZAHL; // individuelle Programmzeilennummer
		for (int i=0; i<BEFEHLSZAHL; i++){
			befehlsNummer[i].setText(alsZeichenkette(zeile));
			// Wenn die aktuelle Programmzeile kein gueltiges Element enthaelt, wird bis 
			// zur Setzung durch den Benutzer automatisch der erste Befehl eingestellt
			if ((zeile < programmZeile.size()) && (programmZeile.get(zeile)!=null))
				befehlsAuswahl[i].setSelectedItem(
					programmZeile.get(zeile));
			else
				befehlsAuswahl[i].setSelectedItem(Befehl.values()[0]);
			// Wenn der Befehl kein Argument hat, ist das Argumentfeld disabled,
			// wenn der Befehl ein Argument hat, ist das Argumentfeld enabled.
			if (((Befehl)befehlsAuswahl[i].getSelectedItem()).brauchtArgument() == 0){
				argumentEingabe[i].setText("");
				argumentEingabe[i].setEnabled(false);
			} else{
				/* 
				 * Zu beachten ist, wenn das Programmfenster auf dem Bildschirm nicht 
				 * editierbar ist, darf das auch nicht ueber die Argumentenauswahl er-
				 * moeglicht werden.
				 */
				argumentEingabe[i].setEnabled(editierenErlaubt);
				// Wenn das aktuelle Argument kein gueltiges Element enthaelt, wird 
				// bis zur Setzung durch den Benutzer automatisch 0 eingestellt.
				if ((zeile < argument.size()) && (argument.get(zeile)!=null))
					argumentEingabe[i].setText(alsZeichenkette(argument.get(zeile)));
				else
					argumentEingabe[i].setText("0");
			}
			zeile++;
		}
		// Der "Zurueck"-Knopf wird deaktiviert, wenn er nicht gebraucht wird.
		// Nach oben ist die Programmseite nicht begrenzt.
		programmZurueckKnopf.setEnabled(0 < programmSeite);
	}
	
	/** 
	 * Aktualisiert Speicherzelle und Speicherseite in der grafischen Oberflaeche 
	 */
	private void beschrifteSpeicherzellen(){
		zellenInhalt = model.gibSpeicherbelegung();
		int zelle = speicherSeite * ZELLENZAHL; // individuelle Zellennummer
		for (int i=0; i<ZELLENZAHL; i++){
			zellenNummer[i].setText(alsZeichenkette(zelle));
			// Wenn der aktuelle Zelleninhalt kein gueltiges Element enthaelt, wird 
			// bis zur Setzung durch den Benutzer automatisch 0 eingestellt.
 			if ((zelle < zellenInhalt.size()) && (zellenInhalt.get(zelle)!=null))
 				zellenEingabe[i].setText(alsZeichenkette(zellenInhalt.get(zelle)));
 			else
 				zellenEingabe[i].setText("0");
			zelle++;
		}
		// Der "Zurueck"-Knopf wird deaktiviert, wenn er nicht gebraucht wird.
		// Nach oben ist die Speicherseite nicht begrenzt.
		speicherZurueckKnopf.setEnabled(0 < speicherSeite);
	}

	/**
	 * Gibt die Programmseite mit der darzustellenden Zeilennummer aus
	 * @param zeile	darzustellende Zeilennummer
	 */
	private void zeigeProgrammzeile(int zeile){
		// Integer division picks the page that holds the line. For example, line 43 with 20 per
		// page is page 2.
		programmSeite = zeile / BEFEHLSZAHL;
		beschrifteProgrammzeilen();
	}

	/**
	 * Gibt die Speicherseite mit der darzustellenden Zellennummer aus
	 * @param zelle	darzustellende Zellennummer
	 */
	private void zeigeSpeicherzelle(int zelle){
		speicherSeite = zelle / ZELLENZAHL;
		beschrifteSpeicherzellen();
	}

	/**
	 * Erzeugt die Textausgabe einer Zahl gemaess der Darstellungsart
	 * @param zahl	darzustellender Wert
	 * @return		darstellendes String
	 */
	private String alsZeichenkette(int zahl){
		String vorzeichen = "";
		String rueckgabe = "";
		if (zahl < 0)
			vorzeichen = "-";
		int absoluterWert = Math.abs(zahl);
		// Non-decimal forms are written as sign plus magnitude, not as two's complement. For
		// example, -10 becomes "-1010" in binary, "-12" in octal and "-a" in hexadecimal. Decimal
		// uses Integer.toString directly, giving "-10".
		if (binaerMenueEintrag.isSelected()) 
			rueckgabe = vorzeichen + Integer.toBinaryString(absoluterWert);
		else if (oktalMenueEintrag.isSelected()) 
			rueckgabe = vorzeichen + Integer.toOctalString(absoluterWert);
		else if (dezimalMenueEintrag.isSelected()) 
			rueckgabe = Integer.toString(zahl);
		else if (hexadezimalMenueEintrag.isSelected()) 
			rueckgabe = vorzeichen + Integer.toHexString(absoluterWert);
		return rueckgabe;
	}
	
	/**
	 * Erzeugt den numerischen Wert einer Zahl von ihrer als String gegebenen Textform
	 * gemaess der Darstellungsart
	 * @param zeichenkette	String der Zahl
	 * @return				zugehoeriger numerischer Wert
	 * @exception			Format nicht kompatibel mit der Darstellungsart
	 */
	private int alsZahl(String zeichenkette) throws NumberFormatException {
		// Integer.parseInt accepts a leading "-" for any radix, so the sign-plus-magnitude text
		// from alsZeichenkette reads back to the same value; "-a" in hexadecimal gives -10. Empty
		// text, a lone "-" or digits outside the radix throw NumberFormatException, which the
		// callers catch.
		int rueckgabe = 0;
		if (binaerMenueEintrag.isSelected()) 
			rueckgabe = Integer.parseInt(zeichenkette,2);
		else if (oktalMenueEintrag.isSelected()) 
			rueckgabe = Integer.parseInt(zeichenkette,8);
		else if (dezimalMenueEintrag.isSelected()) 
			rueckgabe = Integer.parseInt(zeichenkette);
		else if (hexadezimalMenueEintrag.isSelected()) 
			rueckgabe = Integer.parseInt(zeichenkette,16);
		
		return rueckgabe;
	}
	
	/**
	 * Interne Klasse als besondere Tabulatorreihenfolge.
	 * Komponenten werden beim Weiterschalten uebersprungen,
	 * wenn sie auf disabled gesetzt sind.
	 */
	private class Tabulatorreihenfolge extends FocusTraversalPolicy{
		/**
		 * The order in which components are added is the tab order.
		 */
		ArrayList<Component> reihenfolge = new ArrayList<Component>();
		int liebling = 0;
		
		/**
		 * Ordnet eine folgende Komponente in die Tabulatorreihenfolge ein
		 * @param komponente	hinzuzufuegende Komponente
		 */
		public void fuegeHinzu(Component komponente){
			reihenfolge.add(komponente);
		}

		/**
		 * Speichert die von getDefaultComponent gelieferte Komponente,
		 * falls die zu speichernde der Tabulatorreihenfolge
		 * bereits hinzugefuegt wurde.
		 * @param komponente
		 */
		public void speichereAlsLiebling(Component komponente){
			// A component not yet added is ignored, so this call must follow fuegeHinzu. Otherwise
			// the default stays at index 0.
			if (reihenfolge.indexOf(komponente)>=0)
				liebling = reihenfolge.indexOf(komponente);
		}
		
		/**
		 * Ermittelt im Tabulatorzyklus die in der Reihenfolge nachfolgende
		 * "enabled"-Komponente.
		 * 
		 * @param behaelter	bei dieser Version unbeschaeftigt
		 * @param komponente	anzufangen mit der Komponente
		 * @return				naechste in der Reihenfolge
		 */
		@Override
		public Component getComponentAfter(Container behaelter,	Component komponente) {
			Component kandidat;
			// Steps one place forward and wraps from the last component to the first. A component
			// not in the list yields index -1 and so also starts at the first entry. Disabled
			// candidates are skipped by recursing from the candidate.
			if(reihenfolge.indexOf(komponente)==reihenfolge.size()-1)
				kandidat= reihenfolge.get(0);
			else
				kandidat = reihenfolge.get(reihenfolge.indexOf(komponente)+1);
			if (kandidat.isEnabled())
				return kandidat;
			else
				return getComponentAfter(behaelter, kandidat);
		}

		/**
		 * Ermittelt im Tabulatorzyklus die in der Reihenfolge vorangehende
		 * "enabled"-Komponente.
		 * 
		 * @param behaelter			bei dieser Version unbeschaeftigt
		 * @param komponente		anzufangen mit der Komponente
		 * @return					vorangehende in der Reihenfolge
		 */
		@Override
		public Component getComponentBefore(Container behaelter, Component komponente) {
			Component kandidat;
			// Steps one place back and wraps from the first component to the last. Disabled
			// candidates are skipped the same way.
			if(reihenfolge.indexOf(komponente)==0)
				kandidat= reihenfolge.get(reihenfolge.size()-1);
			else
				kandidat = reihenfolge.get(reihenfolge.indexOf(komponente)-1);
			if (kandidat.isEnabled())
				return kandidat;
			else
				return getComponentBefore(behaelter, kandidat);
		}

		/**
		 * Ermittelt die in der Reihenfolge erste "enabled"-Komponente
		 * @param behaelter			bei dieser Version unbeschaeftigt
		 * @return					erste in der Reihenfolge
		 */
		@Override
		public Component getFirstComponent(Container behaelter) {
			// A disabled first entry is passed on to getComponentAfter, so the first enabled
			// component is returned.
			Component kandidat = reihenfolge.get(0);
			if (kandidat.isEnabled())
				return kandidat;
			else
				return getComponentAfter(behaelter, kandidat);
		}

		/**
		 * Ermittelt die in der Reihenfolge letzte "enabled"-Komponente
		 * @param behaelter			bei dieser Version unbeschaeftigt
		 * @return					letzte in der Reihenfolge
		 */
		@Override
		public Component getLastComponent(Container behaelter) {
			// A disabled last entry is passed on to getComponentBefore, so the last enabled
			// component is returned.
			Component kandidat = reihenfolge.get(reihenfolge.size()-1);
			if (kandidat.isEnabled())
				return kandidat;
			else
				return getComponentBefore(behaelter, kandidat);
		}

		/**
		 * Liefert die als Liebling gespeicherte Komponente.
		 * @param behaelter			bei dieser Version unbeschaeftigt
		 * @return					Standardkomponente
		 */
		@Override
		public Component getDefaultComponent(Container behaelter) {
			// Returned whether or not it is enabled.
			return reihenfolge.get(liebling);
		}
		
	}

}
