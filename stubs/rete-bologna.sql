-- Campione che sta al posto del database della rete stradale di Bologna
-- (la sorgente dati ODBC rete-bologna non e' disponibile): una griglia di
-- 16 x 20 incroci a 100 m in orizzontale e 80 m in verticale.
-- Le vie orizzontali delle righe dispari sono a senso unico, alternato.
DROP TABLE IF EXISTS nodi;
DROP TABLE IF EXISTS arcstra;

CREATE TABLE nodi (ID INT PRIMARY KEY, X_COORD DOUBLE, Y_COORD DOUBLE);
INSERT INTO nodi SELECT X, MOD(X - 1, 20) * 100, ((X - 1) / 20) * 80 FROM SYSTEM_RANGE(1, 320);

CREATE TABLE arcstra (arcstra_id INT PRIMARY KEY, fnode INT, tnode INT, lunghezz DOUBLE,
  nomevia VARCHAR(40), larghezz VARCHAR(10), sensounico BOOLEAN);
-- vie orizzontali, id 1..304: nella riga r da (r, c) a (r, c + 1), verso ovest se r mod 4 = 3
INSERT INTO arcstra SELECT X + 1,
  (X / 19) * 20 + MOD(X, 19) + CASEWHEN(MOD(X / 19, 4) = 3, 2, 1),
  (X / 19) * 20 + MOD(X, 19) + CASEWHEN(MOD(X / 19, 4) = 3, 1, 2),
  100, 'Via ' || (X / 19 + 1), '2', MOD(X / 19, 2) = 1
  FROM SYSTEM_RANGE(0, 303);
-- vie verticali a doppio senso, id 305..604
INSERT INTO arcstra SELECT X + 305, X + 1, X + 21, 80, 'Via Traversa ' || (MOD(X, 20) + 1), '1', FALSE
  FROM SYSTEM_RANGE(0, 299);
