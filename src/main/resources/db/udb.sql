RUNSCRIPT FROM 'classpath:db/udb-users.sql';
RUNSCRIPT FROM 'classpath:db/udb-vend.sql';
RUNSCRIPT FROM 'classpath:db/udb-boards.sql';
RUNSCRIPT FROM 'classpath:db/udb-gongji-codes.sql';
RUNSCRIPT FROM 'classpath:db/udb-pdsqa-codes.sql';
RUNSCRIPT FROM 'classpath:db/udb-pop.sql';
