create table category (
	cate_id int primary key,
	cate_nm varchar(100)
);
